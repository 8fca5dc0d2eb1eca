/*
 * Recovers a payload from a 256-byte block with an RSA public-key operation. The block is read as
 * a big-endian number and raised to 65537 modulo the key's modulus using Montgomery
 * multiplication. The result is written back big-endian and its PKCS#1 v1.5 type 1 padding is
 * stripped. montgomeryMultiply and conditionalSubtract work on int arrays where word 0 is the
 * least significant, and RsaKey supplies the modulus, rSquared and nPrime they use. A size
 * mismatch or bad padding gives null.
 */
package com.rallevia.jjcrashlytics.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RsaDecryptor {

    private static final int MAX_KEY_BYTES = 520;
    private static final int MAX_KEY_WORDS = 64;
    private static final int MAX_CIPHER_BYTES = 256;

    public static byte[] decrypt(byte[] keyData, byte[] cipherData) {
        // The key must be exactly the 520-byte RsaKey layout and the block exactly 256 bytes;
        // otherwise the result is null.
        if (keyData != null && keyData.length == MAX_KEY_BYTES && cipherData.length == MAX_CIPHER_BYTES) {
            RsaKey key = new RsaKey(keyData);
            byte[] result = cipherData.clone();

            int[] input = new int[MAX_KEY_WORDS];
            int[] tmp1 = new int[MAX_KEY_WORDS];
            int[] tmp2 = new int[MAX_KEY_WORDS];

            ByteBuffer buf = ByteBuffer.wrap(result).order(ByteOrder.BIG_ENDIAN);
            // Word 0 takes the last four bytes, so words are ordered least significant first while
            // each word is read big-endian. With numWords 64, all 256 bytes are used.
            for (int i = 0; i < key.numWords; i++) {
                input[i] = buf.getInt((key.numWords - 1 - i) * 4);
            }

            // With rSquared holding R² mod modulus, this turns input into its Montgomery form,
            // input·R.
            montgomeryMultiply(key, tmp1, input, key.rSquared);

            // Eight passes of two squarings each give sixteen squarings, so tmp1 ends as
            // input^65536, still in Montgomery form.
            for (int i = 0; i < 16; i += 2) {
                montgomeryMultiply(key, tmp2, tmp1, tmp1);
                montgomeryMultiply(key, tmp1, tmp2, tmp2);
            }

            // Multiplying by the plain input removes the R factor and adds one more power:
            // input^65536·R · input · R⁻¹ = input^65537 mod modulus.
            montgomeryMultiply(key, tmp2, tmp1, input);

            boolean geq = true;
            // Compares from the top word down, and the first unequal word decides. Equality counts
            // as not less, so a value equal to the modulus is reduced to 0.
            for (int i = key.numWords; i != 0; ) {
                i--;
                long a = Integer.toUnsignedLong(tmp2[i]);
                long m = Integer.toUnsignedLong(key.modulus[i]);
                if (a < m) {
                    geq = false;
                    break;
                }
                if (a > m) {
                    geq = true;
                    break;
                }
            }
            if (geq) {
                conditionalSubtract(key, tmp2);
            }

            for (int i = 0; i < key.numWords; i++) {
                int val = tmp2[i];
                result[(key.numWords - 1 - i) * 4 + 0] = (byte)(val >>> 24);
                result[(key.numWords - 1 - i) * 4 + 1] = (byte)(val >>> 16);
                result[(key.numWords - 1 - i) * 4 + 2] = (byte)(val >>> 8);
                result[(key.numWords - 1 - i) * 4 + 3] = (byte)(val >>> 0);
            }

            // A valid block must start with the bytes 00 01.
            if (result[0] != 0 || result[1] != 1) {
                return null;
            }

            // skip the 0xFF padding run; offset ends just past its terminating byte
            int offset = 2;
            while (offset < result.length) {
                byte padding = result[offset];
                offset++;
                if (padding != (byte)0xFF) {
                    break;
                }
            }
            // Example: for 00 01 FF FF 00 61 62, offset is 5 after reading the 00, so the payload
            // is 61 62. If the run ends on a non-zero byte, or no byte follows the terminator, the
            // result is null.
            if (offset >= result.length || result[offset - 1] != 0) {
                return null;
            }

            byte[] unpadded = new byte[result.length - offset];
            System.arraycopy(result, offset, unpadded, 0, unpadded.length);
            return unpadded;
        } else {
            return null;
        }
    }

    /**
     * Subtracts the modulus in place. diff >> 32 is an arithmetic shift, so borrow becomes -1
     * after an underflow and 0 otherwise. The final borrow is dropped, leaving the result modulo
     * 2^(32·numWords).
     */
    private static void conditionalSubtract(RsaKey key, int[] input) {
        long borrow = 0;
        for (int i = 0; i < key.numWords; i++) {
            long diff = borrow +
                    (Integer.toUnsignedLong(input[i]) - Integer.toUnsignedLong(key.modulus[i]));
            input[i] = (int) diff;
            borrow = diff >> 32;
        }
    }

    /**
     * Computes a·b·R⁻¹ mod modulus, where R = 2^(32·numWords), taking one word of a per pass.
     * result is cleared first, so it must be a separate array from a and b; that is why decrypt
     * alternates tmp1 and tmp2.
     */
    private static void montgomeryMultiply(RsaKey key, int[] result, int[] a, int[] b) {
        for (int i = 0; i < key.numWords; i++) {
            result[i] = 0;
        }

        for (int i = 0; i < key.numWords; i++) {
            int m = a[i];
            long accum = Integer.toUnsignedLong(result[0]) +
                    Integer.toUnsignedLong(m) * Integer.toUnsignedLong(b[0]);

            // Picks t so that the low word plus t·modulus[0] is 0 mod 2^32, which holds when
            // nPrime is −modulus⁻¹ mod 2^32. That zero word is what the one-word shift discards.
            long t = Integer.toUnsignedLong((int) accum) * Integer.toUnsignedLong(key.nPrime) &
                    0xffffffffL;

            long u = t * Integer.toUnsignedLong(key.modulus[0]) +
                    (accum & 0xffffffffL);
            for (int j = 1; j < key.numWords; j++) {
                accum = (accum >>> 32) +
                        Integer.toUnsignedLong(m) * Integer.toUnsignedLong(b[j]) +
                        Integer.toUnsignedLong(result[j]);
                u = (u >>> 32) +
                        t * Integer.toUnsignedLong(key.modulus[j]) +
                        (accum & 0xffffffffL);
                // Storing at j−1 divides by 2^32 for this pass.
                result[j - 1] = (int) u;
            }
            u = (accum >>> 32) + (u >>> 32);
            result[key.numWords - 1] = (int) u;
            // A carry above the top word means the running value reached R, so the modulus is
            // subtracted to bring it back into range.
            if ((u >>> 32) != 0) {
                conditionalSubtract(key, result);
            }
        }
    }

}
