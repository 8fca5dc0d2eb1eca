/*
 * Parses the 520-byte key block RsaDecryptor uses. It holds two little-endian ints, numWords and
 * nPrime, then 64 little-endian modulus words from byte 8 and 64 rSquared words from byte 264,
 * ending at byte 520. All 64 words are read whatever numWords says, though decrypt only uses the
 * first numWords.
 */
package com.rallevia.jjcrashlytics.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RsaKey {
    public int numWords;
    public int nPrime;
    public int[] modulus;
    public int[] rSquared;

    public RsaKey(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN);

        // 前8字节：numWords, nPrime
        this.numWords = buffer.getInt(0);
        this.nPrime = buffer.getInt(4);

        // modulus[64]
        modulus = new int[64];
        int offset = 8;
        for (int i = 0; i < 64; i++) {
            modulus[i] = buffer.getInt(offset + i * 4);
        }

        // rSquared[64]，从264开始
        rSquared = new int[64];
        offset = 264;
        for (int i = 0; i < 64; i++) {
            rSquared[i] = buffer.getInt(offset + i * 4);
        }
    }
}
