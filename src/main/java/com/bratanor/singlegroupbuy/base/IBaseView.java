/*
 * Contract BaseActivity relies on: the layout to inflate, then setup after binding.
 */
package com.bratanor.singlegroupbuy.base;

public interface IBaseView {
    int getLayoutId();

    void initData();

}
