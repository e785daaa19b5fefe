// Stand-in for the 2D engine's selector: calls a public method, named with its parameter types, on a target.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.name = selector.substring(0, selector.indexOf('(')).trim();
		this.args = args;
	}

	public void invoke() {
		try {
			for (Method m : target.getClass().getMethods()) {
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
					m.invoke(target, args);
					return;
				}
			}
			throw new NoSuchMethodException(name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
