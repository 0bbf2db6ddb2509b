package com.dralato.release.inter;

/**
 * 返回键处理结果：用户确认退出游戏
 */
public interface OnKeyPress {
    void exitGame();
}
