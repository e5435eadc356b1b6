// Stand-in for com.jaydenxiao.common.base.BaseActivity (jaydenxiao common library).
package com.jaydenxiao.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.ToastUitl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    protected Activity mActivity;
    protected T mPresenter;
    protected E mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        mActivity = this;
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        preInitView();
        initPresenter();
        initView();
        loadingAnim();
        afterCreated();
    }

    /**
     * Instantiates the index-th type argument of the nearest parameterized superclass. Raw
     * subclasses (no concrete argument) get null.
     */
    @SuppressWarnings("unchecked")
    private <X> X newTypeArgument(int index) {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        return (X) ((Class<?>) args[index]).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create " + args[index], e);
                    }
                }
                return null;
            }
        }
        return null;
    }

    protected abstract int layoutId();

    protected void preInitView() {
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void loadingAnim() {
    }

    protected void afterCreated() {
    }

    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }
}
