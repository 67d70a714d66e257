/*
 * Static bridge between the game and an analytics event API. initDouyin stores the activity and an
 * optional GL view. invokeGameInMainLooper delivers a message to the game on the GL thread, or on
 * the UI thread when there is no GL view, through the installed callback or else the native
 * method. invokeDouyin handles requests coming from the game. initDouyin must run first, because
 * invokeGame and invokeInMainLooper dereference mActivity.
 */
package com.vector.douyin;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.bytedance.applog.AppLog;
import com.vector.douyin.plugin.VectorDouyinUnityCallBack;
import com.vector.douyin.plugin.VectorDouyinUnityHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class VectorDouyin {
	private static Activity mActivity;
	private static GLSurfaceView mGlView;

	public static void initDouyin(final Activity activity, final GLSurfaceView glView){
		mActivity = activity;
		mGlView = glView;

	}

	/**
	 * 向Unity传递 msg
	 * @param type
	 * @param msg  JsonString
	 */
	public static native String douyinInvokeGame(int type, String msg);

	public static void invokeGameInMainLooper(final int type, final String msg){
		invokeGame(new Runnable() {
			@Override
			public void run() {
				// The callback is read when the runnable runs, not when it is posted; when it is
				// null, the message goes to the native douyinInvokeGame instead.
				VectorDouyinUnityCallBack callBack = VectorDouyinUnityHelper.callBack;
		 		if(callBack != null) {
              		callBack.invokeGame(type, msg);
				} else{
					VectorDouyin.douyinInvokeGame(type, msg);
				}
	 		}
		});
	}

	/**
	 * A null GL view means the UI thread; otherwise the runnable is queued on the GL view's render
	 * thread. A null runnable is ignored.
	 */
	static void invokeGame(Runnable runnable){
 		if(mGlView == null){
			if(runnable != null) {
				mActivity.runOnUiThread(runnable);
			}
		}else{
			if(runnable != null) {
				mGlView.queueEvent(runnable);
			}
		}
	}


	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public static void onStart() {

	}

	public static void onResume() {

	}

	public static void onPause() {

	}

	public static void onStop() {

	}

	public static void onDestroy() {

	}

	public static void onWindowFocusChanged(boolean hasFocus) {

	}

	public static Activity getActivity(){
		return mActivity;
	}

	static void invokeInMainLooper(Runnable runnable){
		if(runnable != null) {
			mActivity.runOnUiThread(runnable);
		}
	}

	/**
	 * Header keys are copied into a map for setHeaderInfo; an exception while copying is
	 * swallowed, and the event is still sent.
	 */
	static void UploadEvent(String event, JSONObject header, JSONObject param)
	{
		HashMap<String,Object> headerMap = new HashMap<>();
		if (header != null){
			try {
				Iterator<String> keys = header.keys();
				while(keys.hasNext()){
					String key = keys.next();
					headerMap.put(key,header.opt(key));
				}
				AppLog.setHeaderInfo(headerMap);
			}catch (Exception e){}
		}

		AppLog.onEventV3(event, param);
	}

	/**
	 * 抖音 API
	 * @param type 110 上报事件
	 * @param msg 对应的msg
	 * @return 上报结果 "true"/"false"，其他类型返回 VectorDouyin
	 */
	public static String invokeDouyin(final int type, final String msg){
		// Example: type 110 with {"event":"lvl","param":{"n":2}} sends "lvl" with {"n":2} and
		// returns "true"; malformed JSON returns "false"; any other type returns "VectorDouyin".
		switch (type){
			case 110:
			{

				try {
					JSONObject props = new JSONObject(msg);

					// The header is always null here, so header info is never set on this path; a
					// missing "event" key yields an empty name.
					UploadEvent(props.optString("event"), null, props.optJSONObject("param"));

					return "true";
				}catch (Exception e){
					return "false";
				}
			}
		}
		return "VectorDouyin";
	}
}
