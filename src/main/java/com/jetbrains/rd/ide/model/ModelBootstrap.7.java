package com.jetbrains.rd.ide.model;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Holds a lazily filled cache of decoded strings and the helpers that look up, cache and check a
 * bootstrap method handle.
 */
public class ModelBootstrap {
  private static final Object[] bootstrapSites;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string stored at the given slot once and caches the interned result.
  private static String decodeString(int id, int seed) {
    // The slot is always in 0..65535, so both string arrays need an entry at every slot the
    // callers' ids map to, or this throws ArrayIndexOutOfBoundsException.
    int key = ((id ^ 26109) & 65535);
    // This check and the store below are not synchronized. Two threads may both decode the same
    // slot, but they work from the same input and store equal interned strings.
    if (decodedStrings[key] == null) {
      char[] value = encodedStrings[key].toCharArray();
      // The low byte of the first char picks the table entry below. That char is still decoded by
      // the loop, so an empty encoded string throws here and a null slot throws
      // NullPointerException.
      int l = value[0] & 255;
      int const3;
      switch (l) {
        case 0: const3 = 174; break;
        case 1: const3 = 184; break;
        case 2: const3 = 11; break;
        case 3: const3 = 35; break;
        case 4: const3 = 140; break;
        case 5: const3 = 173; break;
        case 6: const3 = 179; break;
        case 7: const3 = 239; break;
        case 8: const3 = 26; break;
        case 9: const3 = 43; break;
        case 10: const3 = 136; break;
        case 11: const3 = 64; break;
        case 12: const3 = 135; break;
        case 13: const3 = 187; break;
        case 14: const3 = 195; break;
        case 15: const3 = 66; break;
        case 16: const3 = 61; break;
        case 17: const3 = 213; break;
        case 18: const3 = 211; break;
        case 19: const3 = 165; break;
        case 20: const3 = 25; break;
        case 21: const3 = 8; break;
        case 22: const3 = 236; break;
        case 23: const3 = 110; break;
        case 24: const3 = 222; break;
        case 25: const3 = 125; break;
        case 26: const3 = 41; break;
        case 27: const3 = 13; break;
        case 28: const3 = 145; break;
        case 29: const3 = 90; break;
        case 30: const3 = 233; break;
        case 31: const3 = 96; break;
        case 32: const3 = 72; break;
        case 33: const3 = 177; break;
        case 34: const3 = 154; break;
        case 35: const3 = 84; break;
        case 36: const3 = 148; break;
        case 37: const3 = 131; break;
        case 38: const3 = 190; break;
        case 39: const3 = 58; break;
        case 40: const3 = 219; break;
        case 41: const3 = 147; break;
        case 42: const3 = 220; break;
        case 43: const3 = 117; break;
        case 44: const3 = 216; break;
        case 45: const3 = 38; break;
        case 46: const3 = 88; break;
        case 47: const3 = 238; break;
        case 48: const3 = 203; break;
        case 49: const3 = 129; break;
        case 50: const3 = 109; break;
        case 51: const3 = 103; break;
        case 52: const3 = 20; break;
        case 53: const3 = 208; break;
        case 54: const3 = 92; break;
        case 55: const3 = 40; break;
        case 56: const3 = 228; break;
        case 57: const3 = 218; break;
        case 58: const3 = 2; break;
        case 59: const3 = 242; break;
        case 60: const3 = 23; break;
        case 61: const3 = 156; break;
        case 62: const3 = 65; break;
        case 63: const3 = 30; break;
        case 64: const3 = 118; break;
        case 65: const3 = 150; break;
        case 66: const3 = 175; break;
        case 67: const3 = 128; break;
        case 68: const3 = 17; break;
        case 69: const3 = 209; break;
        case 70: const3 = 205; break;
        case 71: const3 = 5; break;
        case 72: const3 = 227; break;
        case 73: const3 = 255; break;
        case 74: const3 = 191; break;
        case 75: const3 = 56; break;
        case 76: const3 = 149; break;
        case 77: const3 = 81; break;
        case 78: const3 = 18; break;
        case 79: const3 = 207; break;
        case 80: const3 = 9; break;
        case 81: const3 = 166; break;
        case 82: const3 = 73; break;
        case 83: const3 = 0; break;
        case 84: const3 = 42; break;
        case 85: const3 = 198; break;
        case 86: const3 = 144; break;
        case 87: const3 = 130; break;
        case 88: const3 = 251; break;
        case 89: const3 = 57; break;
        case 90: const3 = 138; break;
        case 91: const3 = 54; break;
        case 92: const3 = 106; break;
        case 93: const3 = 172; break;
        case 94: const3 = 230; break;
        case 95: const3 = 170; break;
        case 96: const3 = 94; break;
        case 97: const3 = 44; break;
        case 98: const3 = 70; break;
        case 99: const3 = 146; break;
        case 100: const3 = 115; break;
        case 101: const3 = 143; break;
        case 102: const3 = 99; break;
        case 103: const3 = 52; break;
        case 104: const3 = 246; break;
        case 105: const3 = 155; break;
        case 106: const3 = 161; break;
        case 107: const3 = 34; break;
        case 108: const3 = 86; break;
        case 109: const3 = 141; break;
        case 110: const3 = 122; break;
        case 111: const3 = 97; break;
        case 112: const3 = 243; break;
        case 113: const3 = 169; break;
        case 114: const3 = 163; break;
        case 115: const3 = 221; break;
        case 116: const3 = 142; break;
        case 117: const3 = 69; break;
        case 118: const3 = 204; break;
        case 119: const3 = 91; break;
        case 120: const3 = 6; break;
        case 121: const3 = 193; break;
        case 122: const3 = 87; break;
        case 123: const3 = 77; break;
        case 124: const3 = 107; break;
        case 125: const3 = 33; break;
        case 126: const3 = 248; break;
        case 127: const3 = 104; break;
        case 128: const3 = 231; break;
        case 129: const3 = 197; break;
        case 130: const3 = 80; break;
        case 131: const3 = 62; break;
        case 132: const3 = 225; break;
        case 133: const3 = 171; break;
        case 134: const3 = 1; break;
        case 135: const3 = 134; break;
        case 136: const3 = 178; break;
        case 137: const3 = 78; break;
        case 138: const3 = 119; break;
        case 139: const3 = 162; break;
        case 140: const3 = 196; break;
        case 141: const3 = 215; break;
        case 142: const3 = 200; break;
        case 143: const3 = 27; break;
        case 144: const3 = 181; break;
        case 145: const3 = 10; break;
        case 146: const3 = 116; break;
        case 147: const3 = 123; break;
        case 148: const3 = 244; break;
        case 149: const3 = 79; break;
        case 150: const3 = 252; break;
        case 151: const3 = 199; break;
        case 152: const3 = 7; break;
        case 153: const3 = 100; break;
        case 154: const3 = 108; break;
        case 155: const3 = 249; break;
        case 156: const3 = 214; break;
        case 157: const3 = 15; break;
        case 158: const3 = 241; break;
        case 159: const3 = 186; break;
        case 160: const3 = 158; break;
        case 161: const3 = 253; break;
        case 162: const3 = 31; break;
        case 163: const3 = 224; break;
        case 164: const3 = 101; break;
        case 165: const3 = 47; break;
        case 166: const3 = 121; break;
        case 167: const3 = 229; break;
        case 168: const3 = 180; break;
        case 169: const3 = 164; break;
        case 170: const3 = 28; break;
        case 171: const3 = 176; break;
        case 172: const3 = 83; break;
        case 173: const3 = 75; break;
        case 174: const3 = 192; break;
        case 175: const3 = 29; break;
        case 176: const3 = 185; break;
        case 177: const3 = 182; break;
        case 178: const3 = 210; break;
        case 179: const3 = 234; break;
        case 180: const3 = 126; break;
        case 181: const3 = 89; break;
        case 182: const3 = 152; break;
        case 183: const3 = 202; break;
        case 184: const3 = 217; break;
        case 185: const3 = 51; break;
        case 186: const3 = 82; break;
        case 187: const3 = 45; break;
        case 188: const3 = 235; break;
        case 189: const3 = 151; break;
        case 190: const3 = 254; break;
        case 191: const3 = 46; break;
        case 192: const3 = 153; break;
        case 193: const3 = 71; break;
        case 194: const3 = 223; break;
        case 195: const3 = 127; break;
        case 196: const3 = 237; break;
        case 197: const3 = 133; break;
        case 198: const3 = 24; break;
        case 199: const3 = 102; break;
        case 200: const3 = 16; break;
        case 201: const3 = 74; break;
        case 202: const3 = 60; break;
        case 203: const3 = 98; break;
        case 204: const3 = 245; break;
        case 205: const3 = 113; break;
        case 206: const3 = 139; break;
        case 207: const3 = 36; break;
        case 208: const3 = 114; break;
        case 209: const3 = 105; break;
        case 210: const3 = 132; break;
        case 211: const3 = 95; break;
        case 212: const3 = 111; break;
        case 213: const3 = 120; break;
        case 214: const3 = 250; break;
        case 215: const3 = 59; break;
        case 216: const3 = 247; break;
        case 217: const3 = 159; break;
        case 218: const3 = 14; break;
        case 219: const3 = 112; break;
        case 220: const3 = 12; break;
        case 221: const3 = 19; break;
        case 222: const3 = 183; break;
        case 223: const3 = 67; break;
        case 224: const3 = 4; break;
        case 225: const3 = 240; break;
        case 226: const3 = 232; break;
        case 227: const3 = 201; break;
        case 228: const3 = 39; break;
        case 229: const3 = 85; break;
        case 230: const3 = 226; break;
        case 231: const3 = 124; break;
        case 232: const3 = 189; break;
        case 233: const3 = 76; break;
        case 234: const3 = 22; break;
        case 235: const3 = 137; break;
        case 236: const3 = 53; break;
        case 237: const3 = 49; break;
        case 238: const3 = 50; break;
        case 239: const3 = 188; break;
        case 240: const3 = 157; break;
        case 241: const3 = 48; break;
        case 242: const3 = 55; break;
        case 243: const3 = 194; break;
        case 244: const3 = 206; break;
        case 245: const3 = 160; break;
        case 246: const3 = 63; break;
        case 247: const3 = 68; break;
        case 248: const3 = 168; break;
        case 249: const3 = 212; break;
        case 250: const3 = 3; break;
        case 251: const3 = 93; break;
        case 252: const3 = 32; break;
        case 253: const3 = 37; break;
        case 254: const3 = 167; break;
        // The value here is always 0..255, so this branch is reached only for 255.
        default: const3 = 21; break;
      }
      // This is subtraction modulo 256. For example, a seed low byte of 10 and a table value of
      // 200 gives 10 - 200 = -190, and adding 256 gives 66.
      int evenMask = (seed & 255) - const3;
      if (evenMask < 0) {
        evenMask += 256;
      }

      // The same rule applies to the seed's second byte. Seed bits above 16 never affect the
      // result.
      int oddMask = ((seed & 0xFFFF) >>> 8) - const3;
      if (oddMask < 0) {
        oddMask += 256;
      }

      // Even and odd positions each keep their own mask. After each char, its mask is rotated
      // right by 3 within 8 bits and XORed with the decoded char. So each char depends on the
      // decoded char before it at the same parity, and the loop must run front to back.
      for (int index = 0; index < value.length; index++) {
        if (index % 2 == 0) {
          value[index] = ((char) (value[index] ^ evenMask));
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ value[index]) & 255;
        } else {
          value[index] = ((char) (value[index] ^ oddMask));
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ value[index]) & 255;
        }
      }

      // Interning makes repeated lookups, and equal strings from elsewhere, the same reference.
      decodedStrings[key] = (new String(value)).intern();
    }

    // Later calls for this slot return the cached string and ignore the seed.
    return decodedStrings[key];
  }

  /**
   * The first stored outcome is kept for good. A failed lookup is cached as an error and rethrown
   * on every later call, and the lookup is not retried.
   */
  private static MethodHandle bootstrapHandle() {
    ModelBootstrap.LinkageCache cached = ModelBootstrap.LinkageCache.cells.get(0);
    if (cached == null) {
      try {
        // The lookup finds the static method named a, with the type from bootstrapType.
        cached = ModelBootstrap.LinkageCache.keep(0, MethodHandles.lookup().findStatic(ModelBootstrap.class, "a", bootstrapType()), null);
      } catch (ReflectiveOperationException exception) {
        cached = ModelBootstrap.LinkageCache.keep(0, null, ModelBootstrap.LinkageCache.failure(exception));
      } catch (LinkageError linkageError) {
        cached = ModelBootstrap.LinkageCache.keep(0, null, linkageError);
      }
    }

    return (MethodHandle) cached.get();
  }

  /**
   * The type is (Lookup, MutableCallSite, String, MethodType, Object[]) returning Object. The
   * lookup in bootstrapHandle fails unless a matches it exactly.
   */
  private static MethodType bootstrapType() {
    Class<?>[] parameters = new Class<?>[5];
    parameters[0] = MethodHandles.Lookup.class;
    parameters[1] = MutableCallSite.class;
    parameters[2] = String.class;
    parameters[3] = MethodType.class;
    parameters[4] = Object[].class;
    return MethodType.methodType(Object.class, parameters);
  }

  private static final class LinkageCache {
    static final AtomicReferenceArray<ModelBootstrap.LinkageCache> cells = new AtomicReferenceArray<>(1);
    final Object value;
    final LinkageError error;

    LinkageCache(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static ModelBootstrap.LinkageCache keep(int cell, Object value, LinkageError error) {
      // Only the first entry stored in a cell wins. Racing callers drop their own entry and all
      // get the winner's.
      cells.compareAndSet(cell, null, new ModelBootstrap.LinkageCache(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * The result must be a CallSite whose target type equals arguments[2], which must be the
     * expected MethodType. Errors pass through unchanged, and any other throwable is wrapped in
     * BootstrapMethodError.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      Object site;
      try {
        site = bootstrap.invokeWithArguments(arguments);
        if (!(site instanceof CallSite)) {
          throw new ClassCastException();
        }

        if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }

      return site;
    }

    /**
     * The bootstrap must take a Lookup first and at least two parameters. Its result is converted
     * through identity for the Class in arguments[2], so a result of the wrong type ends up as
     * BootstrapMethodError.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
          return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
        } else {
          throw new BootstrapMethodError();
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * This turns a reflective exception into the LinkageError of the same kind. A LinkageError
     * cause is returned as is. The checks run in order and a later match replaces an earlier one,
     * with IncompatibleClassChangeError as the fallback.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      } else {
        LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
        if (thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        // The chain points at the underlying cause when there is one, otherwise at the reflective
        // exception itself.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
        return error;
      }
    }

    /**
     * The cast is unchecked because of erasure, so any throwable, checked or not, leaves
     * undeclared. It never returns; the return type only lets callers write throw pass(t).
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
