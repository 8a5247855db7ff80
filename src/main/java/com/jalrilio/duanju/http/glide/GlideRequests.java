/*
 * Subclass of Glide's RequestManager that adds no behaviour of its own; it only forwards its
 * constructor arguments to the parent.
 */
package com.jalrilio.duanju.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide 的 RequestManager，Glide.with() 经 GeneratedAppGlideModuleImpl 的工厂返回此类
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments are required non-null and are passed to RequestManager unchanged.
        super(glide, lifecycle, treeNode, context);
    }
}
