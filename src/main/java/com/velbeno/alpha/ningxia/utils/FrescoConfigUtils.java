/*
 * Builds the Fresco pipeline configuration so that its main disk cache sits in the images folder
 * under PathConfig.rootPath, which is read at call time and so must be set first.
 */
package com.velbeno.alpha.ningxia.utils;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public class FrescoConfigUtils {

	/**
	 * Fresco keeps its image disk cache in the images folder under PathConfig.rootPath.
	 */
	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		return ImagePipelineConfig.newBuilder(context)
				.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
						.setBaseDirectoryPath(new File(PathConfig.rootPath))
						.setBaseDirectoryName(AppInitHelper.IMAGES_DIR).build())
				.build();
	}
}
