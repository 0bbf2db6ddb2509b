package com.game.sdk.plugin.gen;

public class DJVGen implements IDJV{

   private IDJV mDJVGen;

   private DJVGen(){}

   public static final DJVGen getInstance(){
        return SingleInstance.S_ID_GEN;
    }

    public IDJV get(){
        return mDJVGen;
    }

    public void set(IDJV gen){
       if(gen != null){
           mDJVGen = gen;
       }
    }

    private static class SingleInstance{

        private static final DJVGen S_ID_GEN = new DJVGen();

    }

}
