package com.jetbrains.rd.ui.bedsl.dsl

import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

// Each helper links the call site kept in its cell on first use, then invokes the linked target.
private fun exceptionAtCell47(subject: Any?, begin: Long, end: Long): RuntimeException {
   // The cell number is the only key into CallSiteLinkage.cells, so each helper needs its own
   // number. In this file, cells 47 through 82 each belong to exactly one helper. The site type
   // linked into a cell must match the call the helper later makes on it.
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(47)
   if (linked == null) {
      try {
         // Linking runs only while the cell is still empty; later calls go straight to the
         // invocation. The bootstrap handle, this file's lookup, the site name and the site type
         // together decide which target the site is bound to.
         linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         // A LinkageError from linking does not escape here. It is handed to keep under the same
         // cell number with a null site, so the failure is recorded in the cell instead of thrown
         // from the link step.
         linked = CallSiteLinkage.keep(47, null, ex)
      }
   }

   try {
      // invokeExact does no adaptation. The argument types (Any?, Long, Long) and the cast to
      // RuntimeException form the call's type, which must equal exceptionSiteType() exactly or the
      // call fails with WrongMethodTypeException. Changing a parameter or the cast here means
      // changing the site type as well. The exception is returned, not thrown, so throwing it is
      // up to the caller.
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      // Anything the target throws, checked or not, goes through CallSiteLinkage.pass and whatever
      // pass returns is thrown. This helper therefore either returns the target's result or
      // throws, and never returns after a failure.
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Same linking steps as the exception helpers, but with the site name "z" and
 * annotationsSiteType(). The cast to Array<Annotation> is part of the exact call type, so it must
 * match that site type's return.
 */
private fun annotationsAtCell51(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(51)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(51, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell56(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(56)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(56, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell60(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(60)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(60, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell59(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(59)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(59, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell53(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(53)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(53, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell68(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(68)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(68, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell69(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(69)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(69, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Shares site name and type with cells 51, 67 and 76; only the cell differs, so each of these four
 * links and caches its own site.
 */
private fun annotationsAtCell58(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(58)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(58, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Unlike the helpers that take a subject, this site takes only the two Long values.
 * stringsSiteType() must describe that two-argument call returning a String array to match the
 * invokeExact below.
 */
private fun stringsAtCell65(begin: Long, end: Long): Array<String> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(65)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(65, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Array<String>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell66(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(66)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(66, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun annotationsAtCell67(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(67)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(67, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell57(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(57)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(57, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell64(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(64)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(64, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell63(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(63)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(63, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * This is the only helper whose call produces no value; its site type is runSiteType(), taking
 * boolean, long, long and returning void.
 */
private fun runAtCell72(flag: Boolean, begin: Long, end: Long) {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(72)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", runSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(72, null, ex)
      }
   }

   // invoke is used here rather than invokeExact, so the call may differ from runSiteType() in
   // ways the handle can adapt to. With no cast on the result, an exact call would not line up
   // with the void return.
   try {
      (linked!!.get() as CallSite).target.invoke(flag, begin, end);
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Boolean.TYPE and Long.TYPE are the primitive classes, so this type reads (boolean, long, long)
 * returning void. A call such as (true, 1L, 2L) fits it; boxed java.lang.Boolean or java.lang.Long
 * parameters would form a different type.
 */
private fun runSiteType(): MethodType = MethodType.methodType(
      Void.TYPE, arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
   )

private fun exceptionAtCell73(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(73)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(73, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun annotationsAtCell76(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(76)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(76, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell75(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(75)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(75, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * In this file only cell 70 links with this type: two primitive longs in, a primitive boolean out.
 */
private fun checkSiteType(): MethodType = MethodType.methodType(
      java.lang.Boolean.TYPE, arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
   )

private fun exceptionAtCell81(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(81)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(81, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell78(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(78)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(78, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell77(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(77)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(77, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell54(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(54)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(54, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell55(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(55)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(55, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Like cell 65, this takes no subject and links with stringsSiteType(). The two cells still hold
 * separate sites, so linking one leaves the other empty.
 */
private fun stringsAtCell52(begin: Long, end: Long): Array<String> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(52)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(52, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Array<String>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell74(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(74)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(74, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell71(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(71)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(71, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell82(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(82)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(82, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell49(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(49)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(49, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell80(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(80)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(80, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * The only helper that yields a boolean. A failing target surfaces as a throw through pass, never
 * as a false result.
 */
private fun checkAtCell70(begin: Long, end: Long): Boolean {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(70)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", checkSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(70, null, ex)
      }
   }

   try {
      // The cast to Boolean sets the return half of the exact call type, so it has to stay in step
      // with the boolean return in checkSiteType().
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Boolean;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell61(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(61)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(61, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell50(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(50)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(50, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell62(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(62)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(62, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell48(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(48)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(48, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell79(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(79)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(79, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}
