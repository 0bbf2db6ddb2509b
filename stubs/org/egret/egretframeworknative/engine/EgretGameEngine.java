// Stand-in for the Egret engine (a host program, not rebuilt here): it runs no game script. It keeps what
// the app hands it, and lets the game's side act: callNative calls a registered interface by name as the
// game's script would, and received lists what the app sent to the game through callEgretInterface.
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EgretGameEngine {
	/** the engine the app created last */
	public static EgretGameEngine current;

	public HashMap<String, Object> options;
	public final Map<String, Object> interfaces = new LinkedHashMap<String, Object>();
	/** "name(value)" for each callEgretInterface call */
	public final List<String> received = new ArrayList<String>();
	public View loadingView;
	public IGameZipUpdateListener zipUpdateListener;
	private View view;

	public EgretGameEngine() {
		current = this;
	}

	public void game_engine_set_options(HashMap<String, Object> options) {
		this.options = options;
	}

	public void setRuntimeInterface(String name, Object runtimeInterface) {
		interfaces.put(name, runtimeInterface);
	}

	public void game_engine_init(Context context) {
		view = new View(context);
	}

	public View game_engine_get_view() {
		return view;
	}

	public void game_engine_set_loading_view(View loadingView) {
		this.loadingView = loadingView;
	}

	public void game_engine_set_game_zip_update_listener(IGameZipUpdateListener listener) {
		zipUpdateListener = listener;
	}

	public void callEgretInterface(String name, String value) {
		received.add(name + "(" + value + ")");
	}

	public void game_engine_onResume() {
	}

	public void game_engine_onPause() {
	}

	public void game_engine_onStop() {
	}

	/** the game's script calls the app's interface "name" */
	public void callNative(String name, String value) throws Exception {
		Object runtimeInterface = interfaces.get(name);
		Method callback = runtimeInterface.getClass().getMethod("callback", String.class);
		callback.setAccessible(true);
		callback.invoke(runtimeInterface, value);
	}
}
