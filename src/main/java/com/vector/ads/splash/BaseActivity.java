/*
 * Template base activity: onCreate sets the subclass's layout and then calls initView, so views
 * are available there; go starts another activity with a plain explicit intent.
 */
package com.vector.ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 所有Activity的基类
 *
 */
public abstract class BaseActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initView, or findViewById calls made there return
		// null.
		setContentView(getLayoutId());
		initView();
	}

	/**
	 * 普通的activity跳转
	 *
	 * @param cls 目标Activity
	 */
	protected void go(Class<? extends Activity> cls) {
		Intent i = new Intent(this, cls);
		startActivity(i);
	}

	/**
	 * 获得布局Id
	 *
	 * @return 布局Id
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化view方法
	 */
	protected abstract void initView();


}
