package com.google.zxing.k;

import com.google.zxing.WriterException;
import com.google.zxing.c;
import com.google.zxing.f_2;
import com.google.zxing.h.b;
import com.google.zxing.k.b.e_2;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link b}.
 */
public final class a implements f_2 {

    /**
     * Encode
     *
     * @param contents code data
     * @param format must be {@link com.google.zxing.a#PDF_417}
     * @param width width in px
     * @param height height in px
     * @param hints {@link c}
     * @return {@link b}
     * @throws WriterException
     */
    @Override
    public b a(String contents,
                                          com.google.zxing.a format,
                                          int width,
                                          int height,
                                          Map<c, ?> hints) throws WriterException {
    	// Only PDF_417 is accepted; any other format fails with IllegalArgumentException, not
    	// WriterException.
    	if (format != com.google.zxing.a.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

    	// The defaults apply when hints is null or a key is absent. The margin is in output pixels
    	// and is added on every side after scaling.
    	int margin = 30;
        int errorCorrectionLevel = 2;
    	e_2 encoder = new e_2();
        
    	if (hints != null) {
        	if (hints.containsKey(c.PDF417_COMPACT)) {
            	// The hint is read through toString, so a Boolean or the string "true" both work;
            	// any other text gives false.
            	encoder.a(Boolean.valueOf(hints.get(c.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(c.PDF417_COMPACTION)) {
            	// valueOf throws IllegalArgumentException when the text is not an exact constant
            	// name.
            	encoder.a(com.google.zxing.k.b.c.valueOf(hints.get(c.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(c.PDF417_DIMENSIONS)) {
                // A value of any other type throws ClassCastException. The getters are passed in
                // the order a, c, b, d.
                com.google.zxing.k.b.d dimensions = (com.google.zxing.k.b.d) hints.get(c.PDF417_DIMENSIONS);
                encoder.a(dimensions.a(), dimensions.c(),
                     dimensions.b(), dimensions.d());
            }
            if (hints.containsKey(c.MARGIN)) {
            	// parseInt throws NumberFormatException on non-numeric text.
            	margin = Integer.parseInt(hints.get(c.MARGIN).toString());
            }
            if (hints.containsKey(c.ERROR_CORRECTION)) {
            	errorCorrectionLevel = Integer.parseInt(hints.get(c.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(c.CHARACTER_SET)) {
                encoder.a(Charset.forName(hints.get(c.CHARACTER_SET).toString()));
            }
        }

        return a(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static b a(e_2 encoder,
                                             String contents,
                                             int errorCorrectionLevel,
                                             int width,
                                             int height,
                                             int margin) throws WriterException {
    	encoder.a(contents, errorCorrectionLevel);
    	byte[][] originalScale = encoder.a().a(1, 4);
        boolean autoRotate;
        // Rotate when the target's orientation (taller than wide) differs from the matrix's (more
        // rows than columns). For example, 100 columns by 40 rows drawn into 200x400 is rotated.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
        	originalScale = a(originalScale);
            autoRotate = true;
        } else {
            autoRotate = false;
        }
        // Integer division picks the largest whole factor that fits both ways. For example,
        // 500/120=4 and 300/90=3 give 3. A target smaller than the matrix gives 0 and falls back
        // to the unscaled matrix.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = (scaleX < scaleY) ? scaleX : scaleY;

        if (scale > 1) {
            // The matrix is rendered again at the chosen scale with the same 1:4 ratio. It needs
            // the same rotation that was decided on the unscaled matrix.
            byte[][] scaledMatrix = encoder.a().a(scale, scale << 2);
            if (autoRotate) {
                scaledMatrix = a(scaledMatrix);
            }
            return a(scaledMatrix, margin);
        }

        return a(originalScale, margin);
    }

    private static b a(byte[][] input, int margin) {
        // For example, a 200x60 input with margin 30 gives 260x120. The input needs at least one
        // row.
        int matrixWidth = input[0].length + 2 * margin;
        int matrixHeight = input.length + 2 * margin;

        b output = new b(matrixWidth, matrixHeight);

        output.a();

        int yOutput = output.b() - margin - 1; // rows are written from the bottom up

        for (int y = 0; y < input.length; y++) {
        	byte[] row = input[y];
            for (int x = 0; x < input[0].length; x++) {
                // Only cells equal to 1 set a pixel.
                if (row[x] == 1) {
                	output.b(x + margin, yOutput);
                }
            }
            yOutput--;
        }

        return output;
    }

    /**
     * Turns the matrix 90 degrees clockwise: rows become columns and input[y][x] moves to
     * rotated[x][rows-1-y]. For example, a 2x3 input becomes 3x2, and [0][2] lands at [2][1].
     */
    private static byte[][] a(byte[][] input) {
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
