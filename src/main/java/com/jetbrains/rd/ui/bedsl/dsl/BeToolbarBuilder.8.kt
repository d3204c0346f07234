package com.jetbrains.rd.ui.bedsl.dsl

import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray

class BeToolbarBuilder {

  private fun stringsSite82(p0: Long, p1: Long): Array<String> {
  	// Each site method uses the cell one above its own number, here 83. The highest,
  	// exceptionSite113, uses cell 114, the last of the 115 cells.
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(83)
  	if (linked == null) {
  		try {
  			// Two threads may both find the cell empty and both link. keep() stores only the first
  			// result and discards the other's.
  			linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			// A failed link is cached too. Every later call rethrows the same LinkageError instead
  			// of running the bootstrap again. Errors that are not a LinkageError are not caught
  			// here and leave the cell empty, so the next call retries.
  			linked = CallSiteLinkage.keep(83, null, thrown)
  		}
  	}
  	try {
  		// invokeExact does no conversion of arguments or result. The two Long arguments and the
  		// Array<String> cast must match the type returned by stringsSiteType() exactly, or the
  		// call throws WrongMethodTypeException.
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		// Anything thrown by the target, checked exceptions included, is rethrown unchanged rather
  		// than wrapped.
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Same linking steps as stringsSite82, for sites taking an object and two Longs. The
   * RuntimeException is returned, not thrown, here.
   */
  private fun exceptionSite83(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(84)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(84, null, thrown)
  		}
  	}
  	try {
  		// p0 goes in as Object and the result is cast to RuntimeException. Both must match
  		// exceptionSiteType() exactly for invokeExact.
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite84(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(85)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(85, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun stringsSite85(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(86)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(86, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite86(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(87)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(87, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite87(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(88)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(88, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite88(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(89)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(89, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite89(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(90)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(90, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun stringsSite90(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(91)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(91, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite91(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(92)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(92, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(92, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite92(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(93)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(93, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite93(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(94)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(94, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite94(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(95)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(95, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite95(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(96)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(96, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite96(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(97)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(97, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun stringsSite97(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(98)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(98, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite98(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(99)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(99, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite99(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(100)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(100, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite100(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(101)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(101, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun stringsSite101(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(102)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(102, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite102(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(103)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(103, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite103(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(104)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(104, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite104(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(105)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(105, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite105(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(106)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(106, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite106(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(107)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(107, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun stringsSite107(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(108)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(108, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite108(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(109)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(109, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite109(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(110)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(110, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite110(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(111)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(111, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite111(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(112)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(112, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite112(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(113)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(113, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite113(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(114)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(114, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  // Holds a linked call site, or the error its linking raised, one cell per site.
  private class CallSiteLinkage(val value: Any?, val error: LinkageError?) {
  	companion object {
  		/**
  		 * One cell per site, 115 in all. An empty cell means the site has not been linked yet.
  		 */
  		val cells = AtomicReferenceArray<CallSiteLinkage?>(115)

  		fun keep(cell: Int, value: Any?, error: LinkageError?): CallSiteLinkage {
  			// Only the first entry stored in a cell is kept. A thread that loses the race gets the
  			// winner's entry back, so every caller of one site sees the same call site or the same
  			// error, even when several threads linked it at once.
  			cells.compareAndSet(cell, null, CallSiteLinkage(value, error))
  			return cells.get(cell)!!
  		}

  		fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
  			try {
  				val made = bootstrap.invokeWithArguments(*arguments)
  				if (made !is CallSite) {
  					// This and the WrongMethodTypeException below are not Errors, so they get
  					// wrapped in BootstrapMethodError. That is a LinkageError, so callers cache
  					// them as link failures.
  					throw ClassCastException()
  				}
  				// The arguments are the lookup, the name and the type, so index 2 is the type
  				// callers will pass to invokeExact. A target of any other type is refused once
  				// here rather than failing on every call.
  				if (made.target.type() != arguments[2]) {
  					throw WrongMethodTypeException()
  				}
  				return made
  			} catch (thrown: Error) {
  				throw thrown
  			} catch (thrown: Throwable) {
  				throw BootstrapMethodError(thrown)
  			}
  		}

  		fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
  			try {
  				// Rejects a bootstrap whose first parameter is not a Lookup, or that takes fewer
  				// than two parameters, before it is ever invoked.
  				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java) {
  					throw BootstrapMethodError()
  				}
  				// Passing the result through an identity handle on the class at index 2 checks it
  				// against that class. A value that does not fit fails here and is wrapped in
  				// BootstrapMethodError.
  				return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
  			} catch (thrown: Error) {
  				throw thrown
  			} catch (thrown: Throwable) {
  				throw BootstrapMethodError(thrown)
  			}
  		}

  		fun failure(thrown: ReflectiveOperationException): LinkageError {
  			// A cause that is already a LinkageError is returned as it is, so it is not wrapped a
  			// second time.
  			if (thrown.cause is LinkageError) {
  				return thrown.cause as LinkageError
  			}
  			// Defaults to IncompatibleClassChangeError. The checks below swap in the matching
  			// error for access, method and field failures, and these exception types do not
  			// overlap, so at most one applies.
  			var error: LinkageError = IncompatibleClassChangeError(thrown.message)
  			if (thrown is IllegalAccessException) {
  				error = IllegalAccessError(thrown.message)
  			}
  			if (thrown is NoSuchMethodException) {
  				error = NoSuchMethodError(thrown.message)
  			}
  			if (thrown is NoSuchFieldException) {
  				error = NoSuchFieldError(thrown.message)
  			}
  			// The cause is the exception's own cause when present, otherwise the exception itself.
  			// initCause is allowed here because each error was built with only a message.
  			error.initCause(if (thrown.cause == null) thrown else thrown.cause)
  			return error
  		}

  		// Rethrows the given throwable unchanged; the return type only lets callers write "throw pass(...)".
  		fun pass(thrown: Throwable): RuntimeException {
  			throw thrown
  		}
  	}

  	fun get(): Any? {
  		// A cached failure is thrown on every read, always as the same error object.
  		if (error != null) {
  			throw error
  		} else {
  			return value
  		}
  	}
  }

}
