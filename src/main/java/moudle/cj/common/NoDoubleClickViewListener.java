package moudle.cj.common;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

/**
 * The same no-double-click listener under the name the order and dialog code uses.
 */
public abstract class NoDoubleClickViewListener extends OnNoDoubleViewClickListener {
}
