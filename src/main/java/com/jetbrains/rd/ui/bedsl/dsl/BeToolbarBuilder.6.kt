package com.jetbrains.rd.ui.bedsl.dsl

import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandles

class BeToolbarBuilder {
  // Each site is linked on first use; the linked call site or the linkage error is kept in its cell.
  companion object {
    @JvmStatic
    private fun exceptionSite11(owner: Any?, first: Long, second: Long): RuntimeException {
      // The index must be the same in the get and in both keep calls, and no other method may use
      // it. A shared index would hand this method a call site of another type.
      var linked = CallSiteLinkage.cells.get(11)
      // A null cell means this index has not been linked yet. A failure is stored too, so after
      // the first attempt this branch is skipped.
      if (linked == null) {
        try {
          // MethodHandles.lookup() is caller-sensitive: it carries the access rights of the class
          // this body compiles into, and the bootstrap resolves names from there. Moving this
          // method to another class changes what can be linked.
          linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          // Only a LinkageError is kept in the cell, so a failed link is not retried on later
          // calls. Any other failure from site propagates without reaching keep.
          linked = CallSiteLinkage.keep(11, null, error)
        }
      }
      try {
        // invokeExact is checked against the exact static types at this call: Any?, Long, Long in
        // and RuntimeException out, with the cast setting the return type. These must match
        // exceptionType() exactly; widening a parameter or casting to a supertype gives a
        // WrongMethodTypeException on every call.
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        // Whatever the target throws, checked or not, goes through pass and its result is thrown,
        // so this method never completes without a value.
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite12(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(12)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(12, null, error)
        }
      }
      try {
        // The unchecked cast to Array<Annotation> fixes the invokeExact return type. It must stay
        // exactly this array type to match annotationsType().
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite13(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(13)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(13, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite14(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(14)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(14, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite15(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(15)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(15, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite16(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(16)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(16, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite17(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(17)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(17, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite18(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(18)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(18, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun stringsSite19(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(19)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(19, null, error)
        }
      }
      try {
        // invokeExact must be given exactly two Long arguments here. Adding an owner argument, as
        // the other sites have, would no longer match stringsType().
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite20(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(20)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(20, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite21(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(21)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(21, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite22(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(22)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(22, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite23(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(23)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(23, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun stringsSite24(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(24)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(24, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite25(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(25)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(25, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite26(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(26)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(26, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite27(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(27)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(27, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite28(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(28)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(28, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun stringsSite29(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(29)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(29, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite30(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(30)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(30, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite31(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(31)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(31, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite32(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(32)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(32, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite33(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(33)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(33, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite34(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(34)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(34, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite35(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(35)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(35, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite36(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(36)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(36, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite37(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(37)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(37, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite38(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(38)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(38, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite39(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(39)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(39, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite40(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(40)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(40, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite41(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(41)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(41, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite42(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(42)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(42, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite43(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(43)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(43, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite44(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(44)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(44, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite45(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(45)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(45, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun stringsSite46(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(46)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(46, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
  }
}
