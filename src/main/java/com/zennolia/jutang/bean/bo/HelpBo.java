package com.zennolia.jutang.bean.bo;

/**
 * Answer type of the help call, which nothing reads yet.
 */
public class HelpBo {
}
