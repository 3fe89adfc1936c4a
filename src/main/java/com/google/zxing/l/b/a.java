package com.google.zxing.l.b;

/**
 * Error correction levels and their bit values.
 */
public enum a {
  /**
   * Bit values differ from declaration order; use a(), not ordinal().
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  private final int bits;

  static {
    // levels ordered by their bit values
    a[] levelsByBits = {M, L, H, Q};
  }

  a(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }
}
