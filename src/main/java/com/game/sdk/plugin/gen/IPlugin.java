/*
 * Empty marker interface with no methods for plugin classes.
 */
package com.game.sdk.plugin.gen;

public interface IPlugin {}
