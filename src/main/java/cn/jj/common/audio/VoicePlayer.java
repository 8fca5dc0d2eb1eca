package cn.jj.common.audio;

/**
 * The engine's voice clip player: one clip at a time, started asynchronously (see AudioMedia).
 */
public class VoicePlayer extends AudioMedia {
}
