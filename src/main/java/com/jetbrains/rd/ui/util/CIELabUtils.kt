/*
 * Converts colors between sRGB and CIE L*a*b* relative to the D65 white point, with every array
 * read as three components. fromRGB decodes the sRGB gamma, applies the sRGB-to-XYZ matrix, clamps
 * XYZ to [0, white point] and then applies the Lab transform. toRGB runs the inverse chain: Lab to
 * XYZ, the same clamp, the inverse matrix, then sRGB encoding clamped to [0, 1].
 */
package com.jetbrains.rd.ui.util

object CIELabUtils {

  fun fromRGB(rgbvalue: FloatArray): FloatArray {
    val rgbvalue1 = RGBtoXYZ(rgbvalue);
    return XYZtoLab(rgbvalue1);
  }

  fun toRGB(colorvalue: FloatArray): FloatArray {
    val valuearr2 = LabtoXYZ(colorvalue)
    val floatArray = XYZtoRGB(valuearr2)
    return floatArray
  }

  private fun RGBtoXYZ(rgb: FloatArray): FloatArray {
    var r = gamma(rgb[0])
    var g = gamma(rgb[1])
    var b = gamma(rgb[2])
    // 使用sRGB变换矩阵进行RGB到XYZ的转换
    val x = 0.4124f * r + 0.3576f * g + 0.1805f * b
    val y = 0.2126f * r + 0.7152f * g + 0.0722f * b
    val z = 0.0193f * r + 0.1192f * g + 0.9505f * b

    return XYZNormalize(floatArrayOf(x, y, z))
  }

  /**
   * Expects components in 0..1; for example, 0.5 decodes to ((0.555)/1.055)^2.4 ≈ 0.214.
   */
  private fun gamma(v: Float): Float {
    return if (v > 0.04045f) {
      Math.pow(((v + 0.055) / 1.055), 2.4).toFloat()
    } else {
      v / 12.92f
    }
  }

  private fun labTransform(t: Float): Float {
    // The linear branch adds 4/29 so it meets the cube root at the threshold: both give about
    // 0.2069 at 0.008856.
    return if (t > 0.008856f) {
      Math.pow(t.toDouble(), 1.0/3).toFloat()
    } else {
      7.787f * t + (4 /29f)
    }
  }

  private fun XYZtoLab(xyz: FloatArray): FloatArray {
    // Works on a copy, so the caller's array is left unchanged.
    var xyz2 = floatArrayOf(xyz[0], xyz[1], xyz[2])
    var lab = FloatArray(3)

    // 将XYZ值缩放到Lab空间的范围
    xyz2[0] /= xyzD65[0]
    xyz2[1] /= xyzD65[1]
    xyz2[2] /= xyzD65[2]

    // 计算Lab的L、a、b分量
    lab[0] = 116 * labTransform(xyz2[1]) - 16 // L*
    lab[1] = 500 * (labTransform(xyz2[0]) - labTransform(xyz2[1])) // a*
    lab[2] = 200 * (labTransform(xyz2[1]) - labTransform(xyz2[2])) // b*

    return lab
  }

  private fun LabtoXYZ(lab: FloatArray): FloatArray {
    // Values of f at or below 6/29 invert the linear branch of labTransform instead of cubing.
    val epsilon = 6f / 29
    val fy = (lab[0] + 16) / 116
    val fx = fy + lab[1] / 500
    val fz = fy - lab[2] / 200
    val x = if (fx > epsilon) {
      xyzD65[0] * (fx * fx * fx)
    } else {
      (fx - 4f / 29) * 3 * (epsilon * epsilon) * xyzD65[0]
    }
    val y = if (fy > epsilon) {
      xyzD65[1] * (fy * fy * fy)
    } else {
      (fy - 4f / 29) * 3 * (epsilon * epsilon) * xyzD65[1]
    }
    val z = if (fz > epsilon) {
      xyzD65[2] * (fz * fz * fz)
    } else {
      (fz - 4f / 29) * 3 * (epsilon * epsilon) * xyzD65[2]
    }

    return XYZNormalize(floatArrayOf(x, y, z))
  }

  private fun XYZtoRGB(xyz: FloatArray): FloatArray {
    val x = xyz[0]
    val y = xyz[1]
    val z = xyz[2]

    val r = 3.2410f * x - 1.5374f * y - 0.4986f * z
    val g = -0.9692f * x + 1.8760f * y + 0.0416f * z
    val b = 0.0556f * x - 0.2040f * y + 1.0570f * z

    val rgb = floatArrayOf(r, g, b)

    for (i in rgb.indices) {
      rgb[i] = if (rgb[i] <= 0.0031308f) {
        12.92f * rgb[i]
      } else {
        1.055f * Math.pow(rgb[i].toDouble(), 1 / 2.4).toFloat() - 0.055f
      }
      // The matrix can produce out-of-gamut values, so results are clamped to [0, 1].
      if (rgb[i] > 1) rgb[i] = 1f
      if (rgb[i] < 0) rgb[i] = 0f
    }

    return rgb
  }

  private val xyzD65 = floatArrayOf(0.9505f, 1.0000f, 1.0890f)

  // Clamps each component to the range [0, D65 white point]
  private fun XYZNormalize(xyz: FloatArray): FloatArray {
    val x = if (xyz[0] > xyzD65[0]) xyzD65[0]
    else if (xyz[0] < 0) 0f
    else xyz[0]
    val y = if (xyz[1] > xyzD65[1]) xyzD65[1]
    else if (xyz[1] < 0) 0f
    else xyz[1]
    val z = if (xyz[2] > xyzD65[2]) xyzD65[2]
    else if (xyz[2] < 0) 0f
    else xyz[2]
    return floatArrayOf(x, y, z)
  }
}
