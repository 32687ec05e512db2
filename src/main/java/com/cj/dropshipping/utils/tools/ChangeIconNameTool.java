/*
 * Renames icon files in each density folder under a fixed base directory: any file whose name
 * before the first dot equals an entry of oldn is renamed, in the same folder, to the newn entry
 * at the same index, keeping its extension.
 */
package com.cj.dropshipping.utils.tools;

import java.io.File;

public class ChangeIconNameTool {

    public static void main(String[] args){

        String[] oldn = new String[]{"Women's Clothing", "Jewelry & Watches", "Health, Beauty & Hair", "ic_group_4"};
        String[] newn = new String[]{"ic_subscribe_category_men_close", "ic_subscribe_category_automobiles", "ic_subscribe_category_toys", "Group 4"};
        String[] ppath = new String[]{"mipmap-mdpi/", "mipmap-hdpi/", "mipmap-xhdpi/", "mipmap-xxhdpi/", "mipmap-xxxhdpi/"};

        String mainpath1 = "C:/Users/developer/Desktop/icon/";

        for(int x = 0; x < 5; x++){
            String mpath = mainpath1 + ppath[x];

            File f = new File(mpath);
            // Density folders that do not exist are skipped, so listFiles is only called on
            // existing paths.
            if(!f.exists()) continue;
            File fs[] = f.listFiles();

            for(File pic : fs){
                for(int y = 0; y < 4; y ++){
                    if(pic.getName().split("\\.")[0].equals(oldn[y])){
                        String front = ".png";
                        String[] ss = pic.getName().split("\\.");
                        // A name with no dot keeps the .png default, so "ic_group_4" becomes
                        // "Group 4.png".
                        if(ss.length>1){
                            front = "." + ss[1];
                        }

                        pic.renameTo(new File(mainpath1 + ppath[x] + newn[y] + front ));
                    }
                }
            }



        }


    }

}
