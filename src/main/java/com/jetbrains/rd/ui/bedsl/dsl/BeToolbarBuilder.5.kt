package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.ide.model.ModelBootstrap
import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

class BeToolbarBuilder {
    
    companion object {
    private val decodedStrings: Array<String>
    private val decodedStringCache: Array<String?>
    
    // Decodes an entry of the string table once and caches the interned result.
    private fun decodeString(rootSeed: Int, index: Int, mappingSeed: Int): String {
      // Masking to 0xFFFF gives 0..65535, so any seed combination must still land inside both
      // arrays or the lookup throws.
      val resourceIndex = (rootSeed xor mappingSeed xor 0x303) and 0xFFFF
      if (decodedStringCache [resourceIndex] == null) {
        // Only the cache is written; the source entry stays encoded, so a later decode always
        // starts from the same chars.
        val encoded = decodedStrings[resourceIndex].toCharArray()
        // The low byte of the first char picks the base key; codes 0..254 are listed and 255 falls
        // to the else branch. An empty entry would throw here.
        val key = when (encoded[0].code and 0xFF) {
          0 -> 22
          1 -> 27
          2 -> 110
          3 -> 144
          4 -> 166
          5 -> 118
          6 -> 8
          7 -> 193
          8 -> 212
          9 -> 173
          10 -> 43
          11 -> 89
          12 -> 109
          13 -> 253
          14 -> 18
          15 -> 240
          16 -> 154
          17 -> 249
          18 -> 86
          19 -> 215
          20 -> 1
          21 -> 232
          22 -> 104
          23 -> 59
          24 -> 19
          25 -> 167
          26 -> 71
          27 -> 137
          28 -> 70
          29 -> 214
          30 -> 51
          31 -> 6
          32 -> 242
          33 -> 34
          34 -> 14
          35 -> 254
          36 -> 81
          37 -> 241
          38 -> 219
          39 -> 151
          40 -> 3
          41 -> 203
          42 -> 152
          43 -> 148
          44 -> 61
          45 -> 115
          46 -> 67
          47 -> 41
          48 -> 25
          49 -> 178
          50 -> 122
          51 -> 119
          52 -> 198
          53 -> 231
          54 -> 171
          55 -> 26
          56 -> 182
          57 -> 217
          58 -> 181
          59 -> 157
          60 -> 205
          61 -> 140
          62 -> 114
          63 -> 60
          64 -> 207
          65 -> 124
          66 -> 146
          67 -> 101
          68 -> 197
          69 -> 150
          70 -> 58
          71 -> 251
          72 -> 201
          73 -> 183
          74 -> 30
          75 -> 96
          76 -> 229
          77 -> 56
          78 -> 145
          79 -> 179
          80 -> 164
          81 -> 84
          82 -> 123
          83 -> 147
          84 -> 82
          85 -> 174
          86 -> 149
          87 -> 209
          88 -> 185
          89 -> 105
          90 -> 184
          91 -> 139
          92 -> 87
          93 -> 176
          94 -> 47
          95 -> 39
          96 -> 20
          97 -> 0
          98 -> 196
          99 -> 125
          100 -> 233
          101 -> 246
          102 -> 93
          103 -> 111
          104 -> 28
          105 -> 206
          106 -> 66
          107 -> 190
          108 -> 221
          109 -> 10
          110 -> 216
          111 -> 54
          112 -> 202
          113 -> 136
          114 -> 102
          115 -> 127
          116 -> 255
          117 -> 208
          118 -> 98
          119 -> 64
          120 -> 225
          121 -> 11
          122 -> 36
          123 -> 134
          124 -> 88
          125 -> 50
          126 -> 91
          127 -> 129
          128 -> 4
          129 -> 247
          130 -> 250
          131 -> 177
          132 -> 153
          133 -> 175
          134 -> 2
          135 -> 172
          136 -> 228
          137 -> 133
          138 -> 65
          139 -> 94
          140 -> 42
          141 -> 46
          142 -> 237
          143 -> 12
          144 -> 95
          145 -> 92
          146 -> 49
          147 -> 230
          148 -> 195
          149 -> 213
          150 -> 9
          151 -> 135
          152 -> 248
          153 -> 199
          154 -> 126
          155 -> 189
          156 -> 5
          157 -> 106
          158 -> 186
          159 -> 62
          160 -> 128
          161 -> 24
          162 -> 121
          163 -> 45
          164 -> 158
          165 -> 75
          166 -> 116
          167 -> 160
          168 -> 252
          169 -> 245
          170 -> 79
          171 -> 223
          172 -> 220
          173 -> 40
          174 -> 222
          175 -> 103
          176 -> 7
          177 -> 204
          178 -> 218
          179 -> 238
          180 -> 72
          181 -> 53
          182 -> 194
          183 -> 55
          184 -> 226
          185 -> 17
          186 -> 52
          187 -> 239
          188 -> 210
          189 -> 32
          190 -> 132
          191 -> 141
          192 -> 78
          193 -> 16
          194 -> 90
          195 -> 200
          196 -> 165
          197 -> 85
          198 -> 76
          199 -> 113
          200 -> 227
          201 -> 31
          202 -> 191
          203 -> 156
          204 -> 83
          205 -> 117
          206 -> 130
          207 -> 100
          208 -> 131
          209 -> 235
          210 -> 169
          211 -> 99
          212 -> 73
          213 -> 161
          214 -> 170
          215 -> 107
          216 -> 188
          217 -> 13
          218 -> 143
          219 -> 21
          220 -> 38
          221 -> 120
          222 -> 35
          223 -> 163
          224 -> 211
          225 -> 44
          226 -> 162
          227 -> 243
          228 -> 97
          229 -> 74
          230 -> 138
          231 -> 180
          232 -> 187
          233 -> 159
          234 -> 77
          235 -> 69
          236 -> 244
          237 -> 224
          238 -> 57
          239 -> 15
          240 -> 112
          241 -> 33
          242 -> 108
          243 -> 68
          244 -> 37
          245 -> 80
          246 -> 142
          247 -> 192
          248 -> 168
          249 -> 23
          250 -> 29
          251 -> 236
          252 -> 63
          253 -> 155
          254 -> 234
          else -> 48
        }
        // Two independent keys come from the call's seed: the low byte drives even positions, bits
        // 8..15 drive odd ones.
        val seed = index xor mappingSeed
        var evenIndexKey = (seed and 0xFF) - key
        // Subtracting the base key can go negative; adding 0x100 brings it back into 0..255. For
        // example, a low byte of 16 with key 22 gives -6, then 250.
        while (evenIndexKey < 0) evenIndexKey += 0x100
        // ushr keeps the shift unsigned after masking, so this is always bits 8..15 of the seed,
        // in 0..255.
        var oddIndexKey = ((seed and 0xFFFF) ushr 8) - key
        while (oddIndexKey < 0) oddIndexKey += 0x100
        // Char 0 is decoded as well, even though its raw value already chose the key. Positions
        // must be handled in order because each key depends on the previous decoded char.
        for(i in encoded.indices) if (i%2 == 0) {
            encoded[i] = (encoded[i].code xor evenIndexKey).toChar()
            // The next key mixes the decoded char with the old key shifted left 5 and right 3,
            // masked to 8 bits. That is an 8-bit rotate left by 5: a key of 1 becomes 32, and 128
            // becomes 16.
            evenIndexKey = (encoded[i].code xor ((evenIndexKey shl 5) or (evenIndexKey ushr 3))) and 0xFF
        } else {
            encoded[i] = (encoded[i].code xor oddIndexKey).toChar()
            oddIndexKey = (encoded[i].code xor ((oddIndexKey shl 5) or (oddIndexKey ushr 3))) and 0xFF
        }
        // The cache is keyed by resourceIndex alone, so a later call reaching the same entry with
        // a different index gets this first result back. Interning makes equal decoded strings
        // share one instance.
        decodedStringCache[resourceIndex] = String(encoded).intern()
      }
      // There is no lock; two threads may both decode an entry, but the result depends only on the
      // inputs, so the stored value is the same.
      return decodedStringCache[resourceIndex]!!
    }
    
    @Suppress("UNCHECKED_CAST") 
    private fun <T : Throwable> rethrow(throwable: Throwable): RuntimeException {
      // T is erased, so this cast is unchecked and any Throwable passes through undeclared. The
      // RuntimeException return type lets callers write "throw rethrow(e)".
      throw (throwable as T)
    }
    
    // Call sites below are linked lazily through the bootstrap method and cached in Linkage.cells.
    @JvmStatic
    private fun stringTable(key0: Long, key1: Long): Array<String> {
      // Each call site owns a fixed slot in Linkage.cells. Slot 1 holds the bootstrap handle, so
      // site slots must stay distinct from it and from each other.
      var linked = Linkage.cells.get(0)
      if (linked == null) {
        try {
          // On LinkageError the error is handed to Linkage.keep for this slot in place of a call
          // site.
          linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringTableType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(0, null, error)
        }
      }
      try {
        // invokeExact demands the exact static type: two long arguments and an Array<String>
        // result cast. Any other argument or cast type fails with WrongMethodTypeException.
        return (linked!!.get() as CallSite).target.invokeExact(key0, key1) as Array<String>
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun bootstrapHandle(): MethodHandle {
      var linked = Linkage.cells.get(1)
      if (linked == null) {
        try {
          // The handle must match the standard bootstrap shape (Lookup, String, MethodType)
          // returning CallSite, as built by bootstrapType.
          linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java, "a", bootstrapType()), null)
        } catch (error: ReflectiveOperationException) {
          // Reflective failures are first converted by Linkage.failure, then stored like a
          // LinkageError.
          linked = Linkage.keep(1, null, Linkage.failure(error))
        } catch (error: LinkageError) {
          linked = Linkage.keep(1, null, error)
        }
      }
      return linked!!.get() as MethodHandle
    }
    
    @JvmStatic
    private fun bootstrapType(): MethodType {
      val parameters = arrayOf<Class<*>>(MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)
      return MethodType.methodType(CallSite::class.java, parameters)
    }
    
    @JvmStatic
    private fun stringTableType(): MethodType {
      // Long.TYPE is the primitive long, matching the Long parameters of the invoking methods.
      // Boxed Long would break invokeExact.
      val parameters = arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(Array<String>::class.java, parameters)
    }
    
    @JvmStatic
    private fun exception1(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(2)
      if (linked == null) {
        try {
          // The exception sites share one name and exceptionType, yet each uses its own slot
          // (2..5, 7..10), so each links and caches separately.
          linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(2, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exceptionType(): MethodType {
      // This shape must stay in step with the (Any, Long, Long) parameters and RuntimeException
      // cast used in every exception method.
      val parameters = arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(RuntimeException::class.java, parameters)
    }
    
    @JvmStatic
    private fun exception2(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(3)
      if (linked == null) {
        try {
          linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(3, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception3(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(4)
      if (linked == null) {
        try {
          linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(4, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception4(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(5)
      if (linked == null) {
        try {
          linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(5, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun annotations(id: Any, key0: Long, key1: Long): Array<Annotation> {
      var linked = Linkage.cells.get(6)
      if (linked == null) {
        try {
          // This site uses the name "z" and annotationsType, so it links apart from the exception
          // sites and keeps slot 6.
          linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(6, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun annotationsType(): MethodType {
      val parameters = arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(Array<Annotation>::class.java, parameters)
    }
    
    @JvmStatic
    private fun exception6(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(7)
      if (linked == null) {
        try {
          linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(7, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception7(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(8)
      if (linked == null) {
        try {
          linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(8, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception8(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(9)
      if (linked == null) {
        try {
          linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(9, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception9(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = Linkage.cells.get(10)
      if (linked == null) {
        try {
          linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = Linkage.keep(10, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
    }
  }
