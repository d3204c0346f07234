package com.jetbrains.rd.ide.model;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ModelBootstrap {
	/**
	 * Each slot starts as a String and is replaced by the resolved Class, Field or Method;
	 * classRefs keeps the descriptor at the same index.
	 */
	private static final Object[] bootstrapSites;
	private static final String[] classRefs;
	private static final String[] secondaryStrings;
	private static final String[] tertiaryStrings;

	private static Class resolveClass(long l1, long l2) {
		Class result = null;
		int index = decodeString(l1, l2);
		Object entry = bootstrapSites[index];
		try { 
			// A cached Class returns at once; on failure the slot stays a String, so the next call
			// retries.
			if (entry instanceof String) { result = Class.forName(classRefs[index]); } else { result = (Class)entry; return result; }
		} catch (Exception e) { throw new RuntimeException(e.toString()); }
		bootstrapSites[index] = result;
		return result;
	}
	private static Field findDeclaredField(Class class_, String name, Class type) {
		Field[] fields = class_.getDeclaredFields();
		for (int i=0; i<fields.length; i++) {
			// The field type must be the identical Class, not a supertype.
			if (fields[i].getName().equals(name) && fields[i].getType() == type) {
				return fields[i];
			}
		}
		return null;
	}
	private static Field findField(Class class_, String name, Class type) {
		Field result = findDeclaredField(class_, name, type);
		if (result != null) {
			return result;
		}
		Class[] classes = class_.getInterfaces();
		if (classes != null) {
			for (int i=0; i<classes.length; i++) {
				Field result_ = findField(classes[i], name, type);
				if (result_ != null) {
					return result_;
				}
			}
		}
		return null;
	}
	public static Field resolveField(long l1, long l2) {
		Field result = null;
		int  index = decodeString(l1, l2);
		Object entry = bootstrapSites[index];
		if (entry instanceof String) { 
			// Entry: base-36 class id, name and base-36 type id, separated by '\b'.
			String entryReference = classRefs[index];
			int position = entryReference.indexOf((char)8);
			Class class_ = resolveClass(Long.parseLong(entryReference.substring(0, position), 36), 0);
			position++;
			int next = entryReference.indexOf((char)8, position);
			String name = entryReference.substring(position, next);
			position = next + 1;
			// Unlike methods, the type id runs to the end of the string with no trailing '\b'.
			Class type = resolveClass(Long.parseLong(entryReference.substring(position), 36), 0);
			Class original = class_;
			Field result_ = null;
			// Each step checks declared fields, then interfaces recursively, then moves to the
			// superclass, so the nearest match wins.
			do {
				if ((result_=findDeclaredField(class_, name, type))!=null) {
					result = result_;
					break;
				}
				Class[] classes;
				if ((classes = class_.getInterfaces())!=null) {
					for (int i=0; i<classes.length; i++) {
						if ((result_=findField(classes[i], name, type))!=null) {
							result = result_;
							break;
						}
					}
				}
				if (result != null) {
					break;
				}
				// The walk stops here, so a member missing from the whole chain ends in the
				// exception below.
				if (class_.getName().equals("java.lang.Object")) {
					break;
				}
				class_ = class_.getSuperclass();
				if (class_ == null) class_ = resolveClass(116652711497517l, 0);
			} while (true);
			if (result != null) {
				// Later calls for this index return the cached Field without parsing.
				bootstrapSites[index] = result;
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("NoSuchFieldException in ").append(original.getName()).append(' ');
				buffer.append(type.getName()).append(' ').append(name);
				throw new RuntimeException(buffer.toString());
			}
		} else {
			result = (Field)entry;
		}
		return result;
	}
	private static Method findDeclaredMethod(Class class_, String name, Class type, int arguments, Class[] parameters) {
		Method[] methods = class_.getDeclaredMethods();
		for (int i=0; i<methods.length; i++) {
			Method method = methods[i];
			// Return and parameter types must be the same Class objects; subtypes do not match.
			if (method.getName().equals(name) && method.getReturnType() == type) {
				Class[] parameterTypes = method.getParameterTypes();
				if (parameterTypes.length == arguments) {
					int j = 0;
					while (j < arguments && parameterTypes[j] == parameters[j]) {
						j++;
					}
					if (j >= arguments) {
						return method;
					}
				}
			}
		}
		return null;
	}
	private static Method findMethod(Class class_, String name, Class type, int arguments, Class[] parameters) {
		Method result = findDeclaredMethod(class_, name, type, arguments, parameters);
		if (result != null) {
			return result;
		}
		Class[] classes = class_.getInterfaces();
		if (classes != null) {
			for (int i=0; i<classes.length; i++) {
				Method result_ = findMethod(classes[i], name, type, arguments, parameters);
				if (result_ != null) {
					return result_;
				}
			}
		}
		return null;
	}
	public static Method resolveMethod(long l1, long l2) {
		Method result = null;
		int index = decodeString(l1, l2);
		Object entry = bootstrapSites[index];
		if (entry instanceof String) { 
			// Entry: base-36 class id, name, then base-36 parameter ids and return type id, separated by '\b'.
			String entryReference = classRefs[index];
			int position = entryReference.indexOf((char)8);
			Class class_ = resolveClass(Long.parseLong(entryReference.substring(0, position), 36), 0);
			position++;
			int next = entryReference.indexOf((char)8, position);
			String name = entryReference.substring(position, next);
			int count = -1;
			// Counts the '\b' after each id, so every id, the last one too, must end with '\b';
			// "c\bfoo\bA\bB\bR\b" gives count 3, two parameters A and B and return type R.
			int scan = next;
			do {
				count++;
				scan++;
			} while ((scan = entryReference.indexOf((char)8, scan)) > -1);
			int arguments = count - 1;
			Class[] parameters = new Class[arguments];
			Class type = null;
			position = next + 1;
			for (int i=0; i<count; i++) {
				next = entryReference.indexOf((char)8, position);
				type = resolveClass(Long.parseLong(entryReference.substring(position, next), 36), 0);
				if (i < arguments) parameters[i] = type;
				position = next + 1;
			}
			Class original = class_;
			Method result_ = null;
			// The first pass checks declared methods up the superclass chain, so a superclass
			// method wins over an interface method.
			do {
				if ((result_=findDeclaredMethod(class_, name, type, arguments, parameters))!=null) {
					result = result_;
					break;
				}
				if (class_.getName().equals("java.lang.Object")) {
					break;
				}
				class_ = class_.getSuperclass();
				if (class_ == null) {
					resolveClass(116652711497517l, 0);
					break;
				}
			} while (true);
			Class[] classes;
			class_ = original;
			// The second pass searches the interfaces of each class in the chain, recursively.
			while (result==null) {
				if ((classes = class_.getInterfaces())!=null) {
					for (int i=0; i<classes.length; i++) {
						if ((result_=findMethod(classes[i], name, type, arguments, parameters))!=null) {
							result = result_;
							break;
						}
					}
				}
				if (result != null) break;
				if (class_.getName().equals("java.lang.Object")) break;
				class_ = class_.getSuperclass();
				if (class_ == null) class_ = resolveClass(116652711497517l, 0);
			}
			if (result != null) {
				bootstrapSites[index] = result;
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("NoSuchMethodException in ").append(original.getName()).append(' ');
				buffer.append(type.getName()).append(' ').append(name).append('(');
				int i = 0;
				while (i < arguments) {
					buffer.append(parameters[i].getName());
					if (++i < arguments) buffer.append(", ");
				}
				buffer.append(')');
				throw new RuntimeException(buffer.toString());
			}
		} else {
			result = (Method)entry;
		}
		return result;
	}
	public static MethodHandle createMethodHandle(MethodHandles.Lookup lookup, MutableCallSite mutableCallSite, String codeOp, MethodType type, long l1, long l2) {
		MethodHandle result = null; 
		// The first character picks the handle kind: w, a, T and Y are instance or static getters
		// and setters; z is virtual, Û is static, and any other character uses findSpecial with
		// refc as caller.
		char kind = codeOp.charAt(0);
		Field field = null;
		Method method = null;
		try {
			switch (kind) {
				case 'w':
				case 'a':
				case 'T':
				case 'Y':
					field = resolveField(l1, l2); {
						Class refc = field.getDeclaringClass();
						String name = field.getName();
						Class fieldClass = field.getType();
						switch(codeOp.charAt(0)) {
							case 'w':
								result =  lookup.findGetter(refc, name, fieldClass);
								break;
							case 'a':
								result = lookup.findSetter(refc, name, fieldClass);
								break;
							case 'T':
								result = lookup.findStaticGetter(refc, name, fieldClass);
								break;
							case 'Y':
								result = lookup.findStaticSetter(refc, name, fieldClass);
								break;
						}
					} break;
				default:
					method = resolveMethod(l1, l2); {
						Class refc = method.getDeclaringClass();
						String name = method.getName();
						MethodType methodType = MethodType.methodType(method.getReturnType(), method.getParameterTypes());
						switch (codeOp.charAt(0)) {
							case 'z':
								result = lookup.findVirtual(refc, name, methodType);
								break;
							case 'Û':
								result = lookup.findStatic(refc, name, methodType);
								break;
							default:
								result = lookup.findSpecial(refc, name, methodType, refc);
								break;
						}
					} break;
			}
			// The call site type ends with two long keys that the resolved member does not take,
			// so they are dropped; for a site (Object,int,long,long)void, parameterCount is 4 and
			// the longs are dropped at index 2.
			result = MethodHandles.dropArguments(result, type.parameterCount()-2, long.class, long.class);
		} catch (Exception e) { 
			StringBuilder buffer = new StringBuilder();
			buffer.append(e.getClass().getName()).append(" : ");
				buffer.append(field!=null?field.toString():(method!=null?method.toString():" null "));
				buffer.append(" : "); buffer.append(e.toString());
			throw new RuntimeException(buffer.toString());
		}
		return result;
	}
	public static Object invokeLinked(MethodHandles.Lookup lookup, MutableCallSite mutableCallSite, String codeOp, MethodType type, Object[] arguments) throws Throwable {
		MethodHandle methodHandle;
		int argumentCount = arguments.length;
		// The last two arguments must be boxed Longs, or the cast throws ClassCastException.
		long l1 = (Long)arguments[argumentCount-2];
		long l2 = (Long)arguments[argumentCount-1];
		methodHandle = createMethodHandle(lookup, mutableCallSite, codeOp, type, l1, l2);
		// Relinks the site so later calls go straight to the member; only this first call goes
		// through the spreader, with the full array including the two keys.
		mutableCallSite.setTarget(MethodHandles.explicitCastArguments(methodHandle, type));
		return methodHandle.asSpreader(Object[].class, argumentCount).invoke(arguments);
	}
	public static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) {
		MutableCallSite result = new MutableCallSite(type);
		try {
			MethodHandle methodHandle = null;
			// The collector packs every call argument into one Object[], and the bound lookup,
			// site, name and type come first, so the first call reaches invokeLinked.
			MethodHandle collector = collectorHandle().asCollector(Object[].class, type.parameterCount());
			methodHandle = MethodHandles.insertArguments(collector, 0, lookup, result, name, type);
			MethodHandle target = MethodHandles.explicitCastArguments(methodHandle, type);
			result.setTarget(target);
		} catch(Exception e) {
			StringBuilder buffer = new StringBuilder();
			buffer.append("com/jetbrains/rd/ide/model/p").append(" : ");
			buffer.append(name).append(" : ").append(type.toString());
			throw new RuntimeException(buffer.toString(), e);
		} return result;
	}
}
