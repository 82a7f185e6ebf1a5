/*
 * Animator listener that calls collapse() on its FindPeopleLayout once the arrow's rotation ends.
 */
package com.brarevio.sociality.find.widget;

import com.nineoldandroids.animation.Animator;

class CollapseListener extends FindPeopleLayout.BaseAnimatorListener {
  final FindPeopleLayout layout;

  CollapseListener(FindPeopleLayout layout) {
    layout.super();
    this.layout = layout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    layout.collapse();
  }
}
