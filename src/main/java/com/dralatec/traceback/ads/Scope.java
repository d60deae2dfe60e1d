/*
 * Scopes are chained through parent links, each wrapping one Manifest block; lookups walk outward
 * from this scope and return the first match, while listings join this block's values ahead of
 * every ancestor's.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class Scope {
	private Manifest block;
	private Scope parent;
	
	public Scope(Manifest block, Scope parent) {
		this.block = block;
		this.parent = parent;
	}
	
	public final String getName() {
		return block.getTitle();
	}
	
	public final Scope getParent() {
		return parent;
	}
	
	/**
	 * The list is built recursively: this block's tags come first, then the parent's, so duplicate
	 * names are kept rather than merged.
	 */
	public final List<String> getVariableNames() {
		List<String> names = new ArrayList<String>(block.getTags());
		if(parent != null)
			names.addAll(parent.getVariableNames());
		return names;
	}
	
	public final List<Entry> getItems(){
		List<Entry> items = new ArrayList<Entry>(block.getItems());
		if(parent != null)
			items.addAll(parent.getItems());
		return items;
	}
	
	/**
	 * An inner definition shadows outer ones; this returns null only when no scope in the chain
	 * maps the name.
	 */
	public final ValueFilter findVariable(String name) {
		Scope scope = this;
		while(scope != null) {
			ValueFilter result = scope.block.getEntries().get(name);
			if(result != null)
				return result;
			scope = scope.parent;
		}
		return null;
	}
	
	public final ViewQuery findFunction(String name) {
		Scope scope = this;
		while(scope != null) {
			ViewQuery result = scope.block.getGroups().get(name);
			if(result != null)
				return result;
			scope = scope.parent;
		}
		return null;
	}
	
	public Scope() {}
}
