/*
 * Serializable holder for the game-side user id, username and game id, with a toString that prints
 * all three values quoted.
 */
package com.game.sdk.domain;

import java.io.Serializable;

public class GameUserInfo implements Serializable{
	public String gameUserid; // 游戏用户id
	public String gameUsername; // 游戏用户的用户名
	public String gameid;

	
	
	@Override
	public String toString() {
		return "GameUserInfo{" +
				"gameUserid='" + gameUserid + '\'' +
				", gameUsername='" + gameUsername + '\'' +
				", gameid='" + gameid + '\'' +
				'}';
	}
}
