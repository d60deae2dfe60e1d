/*
 * Runs a try chain and falls back to a catch chain when it throws. Any Throwable from tryStep can
 * be handed to catchStep under the name held by errorKey. Equality and hashing compare all three
 * fields and treat null fields as equal to each other.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

public final class CatchingStep extends Step {
    private ChainRule tryStep;
    private ChainRule catchStep;
    private VariableReference errorKey;

    public CatchingStep(ChainRule chainRule, ChainRule chainRule2, VariableReference variableReference) {
        this.tryStep = chainRule;
        this.catchStep = chainRule2;
        this.errorKey = variableReference;
    }

    @Override
    public ObjectValue process(ScriptContext step, ViewCache event) {
        try {
            if (this.tryStep != null) {
                // The try chain runs in a new ScriptContext built from the caller's scope.
                return this.tryStep.process(new ScriptContext(step), event);
            }
        } catch (Throwable e) {
            if (this.catchStep != null) {
                Map<String, Object> args = new HashMap<>();
                if (this.errorKey != null) {
                    // The error is bound only when a variable name was given, and the key is
                    // interned first.
                    args.put(StringInterner.intern(this.errorKey.getKey()), e);
                }
                return this.catchStep.process(new ScriptContext(args, step), event);
            }
        }
        // This point is reached when there is no try chain, or when it threw and there is no catch
        // chain to hand the error to.
        return new ObjectValue(null);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || this.getClass() != obj.getClass()){
            return false;
        }

        final CatchingStep step = (CatchingStep)obj;
        if ((this.tryStep != null) ? (!this.tryStep.equals(step.tryStep)) : (step.tryStep != null)) {
            return false;
        }
        if ((this.catchStep != null) ? (!this.catchStep.equals(step.catchStep)) : (step.catchStep != null)) {
            return false;
        }
        if (this.errorKey != null) {
            return this.errorKey.equals(step.errorKey);
        }
        return step.errorKey == null;
    }

    @Override
    public int hashCode() {
        // For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026; a null field counts as
        // 0.
        return ((((this.tryStep != null) ? this.tryStep.hashCode() : 0) * 31 + ((this.catchStep != null) ? this.catchStep.hashCode() : 0)) * 31 + ((this.errorKey != null) ? this.errorKey.hashCode() : 0));
    }
}
