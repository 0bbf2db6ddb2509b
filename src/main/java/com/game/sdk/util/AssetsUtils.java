/*
 * Reads two kinds of packaged asset, each looked up under an "assets/" prefix joined to the given
 * name. One inflates a compiled XML layout into a detached View, and the other decodes an image
 * stream into a Bitmap. Each method prints the failure and returns null when loading fails.
 */
package com.game.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {


    public static View getLayoutView4Assets(Context         context,
                                            String          fileName){
        View view = null;
        if (context != null){
            try {
                //得到资源
                AssetManager am = context.getResources().getAssets();
                //得到xml配置文件的解析器
                XmlResourceParser xml = am.openXmlResourceParser("assets/" + fileName);
                // A null root means the returned View has no parent, so the caller must attach it.
                view = LayoutInflater.from(context).inflate(xml,null);
                xml.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return view;
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName){
        Bitmap image = null;
        try{
            // Unlike the layout loader, there is no context check here and only IOException is
            // caught, so the caller must pass a non-null context.
            AssetManager am = context.getResources().getAssets();
            InputStream  is = am.open("assets/" + fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }catch(IOException e){
            e.printStackTrace();
        }
        return image;
    }
}
