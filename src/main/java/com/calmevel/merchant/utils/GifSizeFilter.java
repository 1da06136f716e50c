package com.calmevel.merchant.utils;

import android.content.Context;
import android.graphics.Point;

import com.calmevel.merchant.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

/**
 * Checks GIFs only, as constraintTypes() declares; rejects ones narrower, shorter or larger than the limits
 * given.
 */
public class GifSizeFilter extends Filter {

    public int minWidth;
    public int minHeight;
    public int maxSize;

    /**
     * Constructor.
     *
     * @param minWidth The minimum width.
     * @param minHeight The minimum height.
     * @param maxSize The maximum size.
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // When needFiltering() is false the item passes with no error.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Bounds are inclusive: exactly minWidth by minHeight, or exactly maxSize, passes.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(1,
                    context.getString(R.string.a, minWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
