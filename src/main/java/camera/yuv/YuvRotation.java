/*
 * Rotates a semi-planar YUV 4:2:0 frame. Each frame is a width*height luma plane followed by
 * width*height/2 bytes of interleaved two-byte chroma pairs, so every buffer here is
 * width*height*3/2 bytes long. rotate picks a method by angle. The 90 and 270 paths build new
 * arrays. The 180 path and the path for any other angle either rewrite the input in place or copy
 * it, depending on ClientConfigUtil.c(). Every path also exchanges the two bytes inside each
 * chroma pair, which is why the non-rotating branch still rewrites the chroma plane.
 */
package camera.yuv;

import com.veldavan.face.utils.ClientConfigUtil;

public abstract class YuvRotation {
    /**
     * Reverses the luma plane by swapping byte i with byte s1-1-i. It then reverses the chroma
     * plane byte by byte, which moves pairs from the end to the front and flips the byte order
     * inside each pair.
     */
    public static void rotate180InPlace(byte[] bArr, final int width, final int height) {
        final int s1 = width * height;
        for (int i = 0; i < s1 / 2; i++) {
            final byte t = bArr[i];
            bArr[i] = bArr[s1 - 1 - i];
            bArr[s1 - 1 - i] = t;
        }
        final int s2 = s1 / 2;
        // s2 is the chroma length. Each pass handles two bytes and swaps one front pair with its
        // mirror pair at the back, so stopping at s2/2 covers half the plane and mirrors all of
        // it.
        for (int i = 0; i < s2 / 2; i += 2) {
            byte t;
            t = bArr[s1 + i];
            bArr[s1 + i] = bArr[s1 + s2 - 2 - i + 1];
            bArr[s1 + s2 - 2 - i + 1] = t;
            t = bArr[s1 + i + 1];
            bArr[s1 + i + 1] = bArr[s1 + s2 - 2 - i];
            bArr[s1 + s2 - 2 - i] = t;
        }
    }

    /**
     * Callers must not assume bArr is left untouched, because the in-place branches return the
     * same array. Any angle other than 90, 180 or 270, including 0, takes the last branch.
     */
    public static byte[] rotate(byte[] bArr, int width, int height, int rotation) {
        if (rotation == 270) {
            return rotate270(bArr, width, height);
        }
        if (rotation == 180) {
            if (ClientConfigUtil.c()) {
                rotate180InPlace(bArr, width, height);
                return bArr;
            } else {
                return rotate180Copy(bArr, width, height);
            }
        } else if (rotation == 90) {
            return rotate90(bArr, width, height);
        } else {
            if (ClientConfigUtil.c()) {
                int start = width * height;
                int end = start * 3 / 2;
                for (int i = start; i < end; i += 2) {
                    byte t = bArr[i];
                    bArr[i] = bArr[i + 1];
                    bArr[i + 1] = t;
                }
                return bArr;
            }
            return swapChromaOrder(bArr, width, height);
        }
    }

    /**
     * Copies the luma plane unchanged and exchanges the two bytes of every chroma pair. bArr must
     * hold at least width*height*3/2 bytes.
     */
    public static byte[] swapChromaOrder(byte[] bArr, int width, int height) {
        int start = width * height;
        byte[] output = new byte[start * 3 / 2];
        for (int i = 0; i < start; ++i) {
            output[i] = bArr[i];
        }
        for (int i = start; i < output.length; i += 2) {
            output[i] = bArr[i + 1];
            output[i + 1] = bArr[i];
        }

        return output;
    }

    /**
     * Writes the luma bytes last to first, then the chroma pairs last to first with each pair read
     * back to front. The result is a full byte reversal of both planes.
     */
    public static byte[] rotate180Copy(byte[] bArr, int width, int height) {
        int size = width * height;
        byte[] temp = new byte[size * 3 / 2];

        int index = 0;
        for (int i = size - 1; i >= 0; i--) {
            temp[index++] = bArr[i];
        }

        for (int i = size * 3 / 2 - 1; i >= size; i -= 2) {
            temp[index++] = bArr[i];
            temp[index++] = bArr[i - 1];
        }

        return temp;
    }

    /**
     * Transposes the frame, so each input column read top to bottom becomes an output row, then
     * turns that by 180 degrees. Together these give a 270-degree turn, and the output is height
     * wide and width tall.
     */
    public static byte[] rotate270(byte[] bArr, int width, int height) {
        int ySize = width * height;
        byte[] temp = new byte[ySize * 3 / 2];

        int halfHeight;
        // When both sides are zero every loop is skipped and the result is an empty array.
        if (width == 0 && height == 0) {
            ySize = 0;
            halfHeight = 0;
        } else {
            halfHeight = height >> 1;
        }

        int index = 0;
        for (int j = 0; j < width; j++) {
            int h = 0;
            for (int k = 0; k < height; k++) {
                temp[index++] = bArr[h + j];
                h += width;
            }
        }

        // Chroma columns advance two bytes at a time so each pair stays together. Pairs are copied
        // here in their input byte order and are flipped later by the final rotate180Copy.
        for (int j = 0; j < width; j += 2) {
            int h = ySize;
            for (int k = 0; k < halfHeight; k++) {
                int position = h + j;
                if (position >= temp.length - 2) {
                    break;
                }
                temp[index] = bArr[position];
                temp[index + 1] = bArr[position + 1];
                index += 2;
                h += width;
            }
        }
        return rotate180Copy(temp, width, height);
    }

    /**
     * Turns the frame 90 degrees clockwise: each input column, read from the bottom row to the
     * top, becomes one output row. For width 4 and height 2, luma rows 0 1 2 3 and 4 5 6 7 become
     * 4 0 5 1 6 2 7 3.
     */
    public static byte[] rotate90(byte[] bArr, int width, int height) {
        int ySize = width * height;
        byte[] result = new byte[ySize * 3 / 2];

        int index = 0;
        int h = (height - 1) * width;

        for (int j = 0; j < width; j++) {
            int k = h;
            for (int halfHeight = height - 1; halfHeight >= 0; halfHeight -= 1) {
                result[index++] = bArr[k + j];
                k -= width;
            }
        }

        // Chroma is filled from the end of result backward, taking columns from right to left.
        // Within each pair the earlier input byte is written to the later slot, so the pair's byte
        // order flips.
        index = result.length - 1;
        for (int j = width - 1; j > 0; j -= 2) {
            int k = ySize;
            int halfHeight = height / 2;
            for (int i2 = 0; i2 < halfHeight; i2++) {
                result[index] = bArr[k + j - 1];
                result[index - 1] = bArr[k + j];
                index -= 2;
                k += width;
            }
        }
        return result;
    }
}
