/*
 * Decodes MaxiCode only from pure images: sampleGrid turns the bitmap's black matrix into a 30 by
 * 33 module grid, the shared Decoder reads it, and the output is wrapped in a Result with no
 * points. With no locating step, the symbol must fill the image unrotated.
 */
package decode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

import zxing.BinaryBitmap;
import zxing.Reader;
import zxing.Result;
import zxing.ResultPoint;

import common.BitMatrix;
import common.DecoderResult;

import maxicode.Decoder;

public final class MaxiCodeReader implements Reader {

    public static final ResultPoint[] emptyPoints = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException      if a MaxiCode cannot be found
     */
    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws NotFoundException, ChecksumException, FormatException {
        // Other images are refused, since the sampling assumes the code is all the image holds.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = sampleGrid(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        Result result = new Result(decoderResult.h(),
                decoderResult.getRawBytes(),
                emptyPoints,
                BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.b();
        // A null level leaves the metadata unset.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples the 30x33 module grid of a code in a "pure" image, using the
     * rectangle that encloses its black pixels.
     */
    private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {

        int[] enclosingRectangle = image.g();
        // A null array is reported as not found; otherwise indices 0 to 3 are used as left, top,
        // width and height.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Makes half-squares samples
        BitMatrix matrix = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples the row centre: height 330 gives iy = top + (330y + 165) / 33 = top + 10y +
            // 5.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows shift half a module right, matching MaxiCode's staggered rows: width
                // 300 gives left + 5 for x = 0 on even rows and left + 10 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    matrix.m(x, y);
                }
            }
        }
        return matrix;
    }

}
