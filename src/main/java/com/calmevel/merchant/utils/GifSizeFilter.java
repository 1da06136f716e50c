package com.calmevel.merchant.utils;

import android.content.Context;
import android.graphics.Point;

import com.calmevel.merchant.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

import qa.d_2;

/**
 * Checks GIFs only, as a() declares; rejects ones narrower, shorter or larger than the limits
 * given.
 */
public class GifSizeFilter extends la.a_2 {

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
    public Set<MimeType> a() {
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public ma.b_2 b(Context context, Item item) {
        // When c() is false the item passes with no error.
        if (!c(context, item)) {
            return null;
        }

        Point size = d_2.a(context.getContentResolver(), item.getContentUri());
        // Bounds are inclusive: exactly minWidth by minHeight, or exactly maxSize, passes.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new ma.b_2(1,
                    context.getString(R.string.a, minWidth, String.valueOf(d_2.d(maxSize))));
        }
        return null;
    }
}
