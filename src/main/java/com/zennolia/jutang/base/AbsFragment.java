/*
 * Base for fragment screens. Subclasses give a layout id and initView, and may override
 * initPresenter and afterCreated. onDestroyView destroys the presenter and then releases the
 * ButterKnife bindings made in onCreateView.
 */
package com.zennolia.jutang.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础类Fragment. Each view creation inflates the layout, binds it, builds a fresh presenter and
 * model from the type arguments (null when the subclass is raw), then runs initPresenter,
 * initView and afterCreated.
 */
public abstract class AbsFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected T mPresenter;
    protected E mModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Binding comes before initView so that bound fields are set when subclasses use them.
        ButterKnife.bind(this, rootView);
        mActivity = getActivity();
        // A new presenter and model are made on each view creation. A fragment whose view is
        // rebuilt from the back stack therefore gets a fresh pair, after onDestroyView has
        // destroyed the old presenter.
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        initPresenter();
        initView();
        afterCreated();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("unchecked")
    private <X> X newTypeArgument(int index) {
        // Only the direct superclass is checked. For example, with B extends A and A extends
        // AbsFragment<P, M>, B sees a plain superclass and gets null for both.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        // A type argument that is itself generic or a type variable is not a Class, so null is
        // returned.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-arg constructor; a failure is rethrown as
            // IllegalStateException, which aborts the view creation.
            return ((Class<X>) arg).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }

    protected abstract int getLayoutResource();

    public void initPresenter() {
    }

    protected abstract void initView();

    protected void afterCreated() {
    }

    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
