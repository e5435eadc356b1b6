/*
 * Holds no fields; both ICommonTextAndPicBean methods return null, so callers always get null
 * content and pic.
 */
package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.ICommonTextAndPicBean;

public class MessageDetailBo  implements ICommonTextAndPicBean{

	@Override
	public String getContent() {
		
		return null;
	}

	@Override
	public String getPic() {
		return null;
	}
}
