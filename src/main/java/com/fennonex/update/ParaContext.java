/*
 * Mutable state number and active flag, plus a name fixed at construction; UpdateManager sets
 * state 2 and active true on the first one when nothing gets installed.
 */
package com.fennonex.update;

public class ParaContext {
	private int curState;
	private boolean active;
	private String name;

	public ParaContext(int curState, boolean active, String name) {
		this.curState = curState;
		this.active = active;
		this.name = name;
	}

	public int getCurState() {
		return curState;
	}

	public void setCurState(int curState) {
		this.curState = curState;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
