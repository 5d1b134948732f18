/*
 * Posts image files to /upload/images as indexed parameters image[0], image[1] and so on, together
 * with a type value, and parses the reply as an UploadPhotosModel. The three constructors differ
 * only in how the files arrive: an array, a list of paths turned into File objects, or a single
 * file.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.UploadPhotosModel;

import java.io.File;
import java.util.List;

/**
 * 描述：上传图片
 */
public class UploadPhotosLoader extends HttpLoader<UploadPhotosModel> {

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<UploadPhotosModel>>() {
        };
    }

    /**
     * A null array adds nothing, not even type; three files become image[0] to image[2].
     */
    public UploadPhotosLoader( File[] file,int type) {
        if(file!=null){
            for (int i=0;i<file.length;i++){
                addRequestParams("image["+i+"]", file[i]);
            }
            addRequestParams("type",""+type);
        }
    }
    
    /**
     * Each path is wrapped in a File without checking that it exists, and a null list, like a null
     * array, sends no type.
     */
    public UploadPhotosLoader( List<String> mediapaths,int type) {
        if(mediapaths!=null){
            for (int i=0;i<mediapaths.size();i++){
                addRequestParams("image["+i+"]", new File(mediapaths.get(i)));
            }
            addRequestParams("type",""+type);
        }
    }


    /**
     * The single file always goes out as image[0] along with type.
     */
    public UploadPhotosLoader(File file,int type) {
        addRequestParams("image[0]", file);
        addRequestParams("type",""+type);
    }

    @Override
    public String getApiUrl() {
        return "/upload/images";
    }

    @Override
    protected boolean isPost() {
        return true;
    }


}
