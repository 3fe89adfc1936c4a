/*
 * Implements the ZXing Writer interface for PDF417 only. encode checks the format, copies hints
 * into a PDF417 encoder and into a local margin and error correction level, then calls
 * bitMatrixFromEncoder. That method builds the symbol at a 1x4 module ratio and turns it a quarter
 * turn with rotateArray when its orientation disagrees with the requested box. It then picks the
 * largest whole scale that fits, and bitMatrixFromBitArray copies the rows into a BitMatrix padded
 * by the margin on every side.
 */
package com.google.zxing.k;

import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class a implements Writer {

    /**
     * Encode
     *
     * @param contents code data
     * @param format must be {@link com.google.zxing.BarcodeFormat#PDF_417}
     * @param width width in px
     * @param height height in px
     * @param hints {@link EncodeHintType}
     * @return {@link BitMatrix}
     * @throws WriterException
     */
    @Override
    public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) throws WriterException {
        // With null hints the defaults below apply: margin 30 and error correction level 2.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                          com.google.zxing.BarcodeFormat format,
                                          int width,
                                          int height,
                                          Map<EncodeHintType, ?> hints) throws WriterException {
    	if (format != com.google.zxing.BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

    	int margin = 30;
        int errorCorrectionLevel = 2;
    	PDF417 encoder = new PDF417();
        
    	// Hint values are read through toString, so a typed object or its text form both work; the
    	// dimensions hint must be a Dimensions instance or the cast throws ClassCastException.
    	if (hints != null) {
        	if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
            	// Boolean.valueOf yields true only for the text "true" in any letter case; any
            	// other value turns compact mode off.
            	encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
            	// The text must match a Compaction constant name exactly, otherwise valueOf throws
            	// IllegalArgumentException.
            	encoder.setCompaction(com.google.zxing.pdf417.encoder.Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                com.google.zxing.pdf417.encoder.Dimensions dimensions = (com.google.zxing.pdf417.encoder.Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                     dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
            	// Integer.parseInt throws NumberFormatException for text that is not a whole
            	// number.
            	margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            	errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return bitMatrixFromEncoder(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static BitMatrix bitMatrixFromEncoder(PDF417 encoder,
                                             String contents,
                                             int errorCorrectionLevel,
                                             int width,
                                             int height,
                                             int margin) throws WriterException {
    	encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    	// At this scale each module is one column wide and four rows tall; this matrix is used to
    	// measure the symbol and is also the fallback output.
    	byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean autoRotate;
        // Rotation happens when exactly one side is true. Example: a 400x200 request and a matrix
        // 100 columns by 40 rows make both sides false, so nothing turns; a 200x400 request with
        // the same matrix turns it.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
        	originalScale = rotateArray(originalScale);
            autoRotate = true;
        } else {
            autoRotate = false;
        }
        // Integer division picks the largest scale fitting both axes. Example: width 400, height
        // 200 and a 100 by 40 matrix give scaleX 4, scaleY 5, scale 4.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = (scaleX < scaleY) ? scaleX : scaleY;

        // With scale 0 or 1 the unscaled matrix is kept, so the output can be larger than the
        // requested width and height.
        if (scale > 1) {
            // The symbol is rebuilt at the chosen scale with four times as many rows as columns
            // per module, so the rotation found above is applied again.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (autoRotate) {
                scaledMatrix = rotateArray(scaledMatrix);
            }
            return bitMatrixFromBitArray(scaledMatrix, margin);
        }

        return bitMatrixFromBitArray(originalScale, margin);
    }

    private static BitMatrix bitMatrixFromBitArray(byte[][] input, int margin) {
        // Example: a 100 by 40 input with margin 30 gives a 160 by 100 matrix.
        int matrixWidth = input[0].length + 2 * margin;
        int matrixHeight = input.length + 2 * margin;

        BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);

        output.clear();

        int yOutput = output.getHeight() - margin - 1; // rows are written from the bottom up

        // Input row 0 lands on the lowest content row, so the picture is flipped vertically while
        // columns keep their order.
        for (int y = 0; y < input.length; y++) {
        	byte[] row = input[y];
            for (int x = 0; x < input[0].length; x++) {
                // Only the byte value 1 sets a bit; every other value stays white.
                if (row[x] == 1) {
                	output.set(x + margin, yOutput);
                }
            }
            yOutput--;
        }

        return output;
    }

    /**
     * Returns a new array that moves input[y][x] to rotated[x][rows-1-y], a clockwise quarter
     * turn. Example: a 2 by 3 input gives a 3 by 2 result, and input[0][0] goes to rotated[0][1].
     */
    private static byte[][] rotateArray(byte[][] input) {
        byte[][] rotated = new byte[input[0].length][input.length];
        for (int y = 0; y < input.length; y++) {
            final int yOutput = rotated[0].length - y - 1;
            for (int x = 0; x < input[0].length; x++) {
                rotated[x][yOutput] = input[y][x];
            }
        }
        return rotated;
    }
}
