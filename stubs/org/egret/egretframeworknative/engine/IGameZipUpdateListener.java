// Stand-in for the Egret engine's interface (the engine is a host program and is not rebuilt here).
package org.egret.egretframeworknative.engine;

public interface IGameZipUpdateListener {
	void onGameZipUpdateSuccess();

	void onGameZipUpdateProgress(float progress);

	void onGameZipUpdateError();
}
