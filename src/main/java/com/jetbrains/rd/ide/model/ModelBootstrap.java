package com.jetbrains.rd.ide.model;

public class ModelBootstrap {
  private static final Object[] bootstrapSites;
  private static final String[] classRefs;

  // Decodes the obfuscated string entry selected by the given values and caches the result.
  private static int decodeString(long offset, long key) {

    // ORs the key's low 16 bits into bits 48-63 so the XOR below also scrambles the high bits that
    // pick the entry.
    long _key = key | key << 48;
    long _value = offset ^ _key;
    // The top 18 bits give the index, always non-negative; it must lie within both arrays.
    int _entry = (int)(_value >>> 46);

    // A filled slot means this entry was already decoded, so each one is decoded at most once.
    if (classRefs[_entry] != null) {
      return _entry;
    }

    Object keyObj = bootstrapSites[_entry];
    // Non-String slots, null included, are left as they are, but their index is still returned.
    if (!(keyObj instanceof String)) {
      return _entry;
    }

    // Bits 42-47 pick the shift, 0 to 63; only 63 reaches the default.
    int keyLength = (int)(_value >>> 42 & 63L);
    int keyOffset;
    switch (keyLength) {
      case 0: keyOffset = 8; break;
      case 1: keyOffset = 26; break;
      case 2: keyOffset = 9; break;
      case 3: keyOffset = 3; break;
      case 4: keyOffset = 59; break;
      case 5: keyOffset = 29; break;
      case 6: keyOffset = 57; break;
      case 7: keyOffset = 14; break;
      case 8: keyOffset = 32; break;
      case 9: keyOffset = 12; break;
      case 10: keyOffset = 40; break;
      case 11: keyOffset = 10; break;
      case 12: keyOffset = 1; break;
      case 13: keyOffset = 43; break;
      case 14: keyOffset = 4; break;
      case 15: keyOffset = 16; break;
      case 16: keyOffset = 56; break;
      case 17: keyOffset = 35; break;
      case 18: keyOffset = 11; break;
      case 19: keyOffset = 0; break;
      case 20: keyOffset = 60; break;
      case 21: keyOffset = 36; break;
      case 22: keyOffset = 24; break;
      case 23: keyOffset = 63; break;
      case 24: keyOffset = 17; break;
      case 25: keyOffset = 50; break;
      case 26: keyOffset = 38; break;
      case 27: keyOffset = 62; break;
      case 28: keyOffset = 48; break;
      case 29: keyOffset = 6; break;
      case 30: keyOffset = 53; break;
      case 31: keyOffset = 19; break;
      case 32: keyOffset = 5; break;
      case 33: keyOffset = 28; break;
      case 34: keyOffset = 58; break;
      case 35: keyOffset = 15; break;
      case 36: keyOffset = 42; break;
      case 37: keyOffset = 37; break;
      case 38: keyOffset = 39; break;
      case 39: keyOffset = 25; break;
      case 40: keyOffset = 2; break;
      case 41: keyOffset = 41; break;
      case 42: keyOffset = 7; break;
      case 43: keyOffset = 61; break;
      case 44: keyOffset = 49; break;
      case 45: keyOffset = 23; break;
      case 46: keyOffset = 34; break;
      case 47: keyOffset = 44; break;
      case 48: keyOffset = 51; break;
      case 49: keyOffset = 52; break;
      case 50: keyOffset = 22; break;
      case 51: keyOffset = 47; break;
      case 52: keyOffset = 30; break;
      case 53: keyOffset = 55; break;
      case 54: keyOffset = 33; break;
      case 55: keyOffset = 13; break;
      case 56: keyOffset = 20; break;
      case 57: keyOffset = 21; break;
      case 58: keyOffset = 45; break;
      case 59: keyOffset = 46; break;
      case 60: keyOffset = 27; break;
      case 61: keyOffset = 54; break;
      case 62: keyOffset = 18; break;
      default: keyOffset = 31; break;
    }

    int[] keys = new int[6];
    for (int i = 0; i < 6; i++) {
      // Bits 35-41 become keys[0] and bits 0-6 become keys[5]; the shift is subtracted mod 128, so
      // field 5 with shift 8 gives 125.
      int x = (int)(_value >>> 7 * (5 - i) & 127L) - keyOffset;
      if (x < 0) x += 128;
      keys[i] = x;
    }

    char[] str = ((String)keyObj).toCharArray();
    // The six keys repeat every six chars.
    for (int i = 0, j = 0; j < str.length; j++, i++) {
      if (i >= keys.length) {
        i = 0;
      }
      int xorKey = keys[i];
      // A zero key stops decoding, leaving the remaining chars unchanged.
      if ((char)xorKey == 0x0000) { break; }
      str[j] ^= xorKey;
    }

    classRefs[_entry] = new String(str);
    return _entry;
  }

}
