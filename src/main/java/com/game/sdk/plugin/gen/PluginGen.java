package com.game.sdk.plugin.gen;

public class PluginGen implements IPlugin{

   private IPlugin mPluginGen;

   private PluginGen(){}

   public static final PluginGen getInstance(){
        return SingleInstance.S_ID_GEN;
    }

    public IPlugin get(){
        return mPluginGen;
    }

    public void set(IPlugin gen){
       if(gen != null){
           mPluginGen = gen;
       }
    }

    private static class SingleInstance{

        private static final PluginGen S_ID_GEN = new PluginGen();

    }

}
