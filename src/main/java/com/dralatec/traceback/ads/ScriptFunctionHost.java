/*
 * Dispatches named script commands to handlers held in a map that subclasses supply, and adds
 * handlers for naming and class lookup. registerHandlers must run before execute, which catches
 * any handler failure, logs it under logTag and returns null. Class names resolve to primitive
 * classes, a reflection helper, or the subclass's forName.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for script functions using the following convention:
 * The script function should be initialised with a logTag to be used
 * by the TraceLogger.
 *
 */
public abstract class ScriptFunctionHost extends ScriptFunctionBase implements CommandHandler {
	private static char[] keyChars = {};
	private static long keySeed = 9120117815545583774L;
	/**
	 * Stays null until registerHandlers runs; execute before then throws inside its try and
	 * returns null.
	 */
	private Map<String, Command> handlers;
	private IAgent agent;
	private String name;
	private String logTag;
	
	interface Command {
		Object handle(List<Object> args, CallContext context);
	}

	/**
	 * @param logTag to be used to distinguish error messages logged by different
	 *  script functions. 
	 */
	public ScriptFunctionHost(String logTag, IAgent agent) {
		this.logTag = logTag;
		this.agent = agent;
	}

	/**
	 * Receives the default handlers in registerHandlers, so the returned map must accept put.
	 */
	abstract Map<String, Command> getValue();
	
	abstract public String defaultName();
	
	/**
	 * Registers the default handlers: one that sets the name and returns it,
	 * one that tells whether a name is set, and one that resolves a class
	 * by its name without logging failures.
	 */
	public final void registerHandlers() {
		final ScriptFunctionHost owner = this;
		this.handlers = this.getValue();
		
		handlers.put(decodeString(0, '\ub083', 17).intern(), new Command() {
			@Override
			public final Object handle(List<Object> args, CallContext context) {
				// The handler returns the field just set, not getName's fallback.
				String name = getArg(args, 0, String.class);
				owner.setName(name);
				return owner.name;
			}
		});
		this.handlers.put(decodeString(17, (char)0, 19).intern(), new Command() {
			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return owner.hasName();
			}
		});
		this.handlers.put(decodeString(36, (char)0, 8).intern(), new Command() {
			@Override
			public final Object handle(List<Object> args, CallContext context) {
				// An empty args list throws here and is caught and logged by execute.
				return owner.resolveClass((String)args.get(0), false);
			}
		});
	}
	
	public String getName() {
		// When no name is set, the subclass default is returned but not stored.
		String name = this.name != null ? this.name : this.defaultName();
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	final public boolean hasName() {
		return this.name != null;
	}

	@Override
	final public Object execute(String command, List<Object> args, CallContext context, ScriptContext scope) {
		try {
			Command handler = this.handlers.get(command);
			// Unknown commands are logged and yield null rather than throwing.
			if (handler == null) {
				TraceLogger.logError(this.logTag, decodeString(44, '\u598f', 31).intern() + command
						+ decodeString(75, (char)0, 23).intern(), null);
				return null;
			} else {
				return handler.handle(args, context);
			}
		} catch (Exception e) {
			TraceLogger.logError(this.logTag, decodeString(44, '\u598f', 31).intern() + command
					+ decodeString(98, (char)0, 1).intern(), e);
			return null;
		}
	}

	public final Class findClass(String className) {
		try {
			// With Prode disabled the primitive and helper lookup runs without logging; otherwise
			// forName runs directly, and every Throwable becomes null.
			return !Prode.isEnabled() ? this.resolveClass(className, false) : this.forName(className);
		} catch (Throwable e) {
			return null;
		}
	}
	
	public final Class loadClass(String className) {
		return this.resolveClass(className, true);
	}
	
	abstract Class forName(String className);
	
	private Class resolveClass(final String className, final boolean failOnException) {
		try {
			// Names containing this marker go to ReflectionHelper, which receives the failure
			// flag.
			if (className.contains(decodeString(99, '\ueb77', 1).intern())) {
				return ReflectionHelper.loadClass(className, failOnException);
			}
			// Test type and return corresponding primitive class if any
			if (className.equals(decodeString(100, (char)0, 3).intern())) {
				return int.class;
			} else if (className.equals(decodeString(103, '\u4b57', 4).intern())) {
				return long.class;
			} else if (className.equals(decodeString(107, (char)0, 6).intern())) {
				return double.class;
			} else if (className.equals(decodeString(113, (char)0, 5).intern())) {
				return float.class;
			} else if (className.equals(decodeString(118, (char)0, 4).intern())) {
				return boolean.class;
			} else if (className.equals(decodeString(122, (char)0, 4).intern())) {
				return char.class;
			} else if (className.equals(decodeString(126, '\u1f28', 4).intern())) {
				return byte.class;
			} else if (className.equals(decodeString(130, (char)0, 4).intern())) {
				return void.class;
			} else if (className.equals(decodeString(134, (char)0, 5).intern())) {
				return short.class;
			}
			
			// Seek corresponding class
			return this.forName(className);
		} catch (Throwable e) {
			// Only loadClass asks for logging; findClass and the lookup handler fail quietly with
			// null.
			if (failOnException) {
				TraceLogger.logError(this.logTag, decodeString(139, (char)0, 6).intern() + className
						+ decodeString(145, (char)0, 10).intern(), e);
			}
			return null;
		}
	}
	
	/**
	 * Invokes the given entry on the call context with the provider
	 * prepended to the arguments. Errors are logged.
	 */
	final void invokeScript(Provider provider, CallContext context, String entry, Object... args) {
		try {
			// Arrays.asList is fixed-size, so it is copied into an ArrayList before the provider
			// is inserted at index 0.
			List<Object> dArgs = new ArrayList<Object>(Arrays.asList(args));
			dArgs.add(0, provider);
			context.invoke(entry, dArgs);
		} catch (Throwable e) {
			TraceLogger.logError(this.logTag, decodeString(155, (char)0, 9).intern() + this, e);
		}
	}
	
	final IAgent getAgent() {
		return this.agent;
	}

    /**
     * Returns an empty string when start plus length runs past keyChars; otherwise each char is
     * keyChars[start + i] XORed with i * keySeed and with secret, then cut to its low 16 bits.
     */
    private static String decodeString(int start, char secret, int endIndex) {
        if (keyChars == null || start + endIndex > keyChars.length) return "";
        char[] chars = new char[endIndex];
        for (int i = 0; i < endIndex; i++) {
            // The char is widened to long for the XOR with the product, and the cast keeps only
            // the low 16 bits.
            chars[i] = (char)((keyChars[start + i] ^ i * keySeed) ^ secret);
        }
        return new String(chars);
    }
}
