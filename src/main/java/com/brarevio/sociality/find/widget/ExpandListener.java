/*
 * Animator listener that calls expand() on its FindPeopleLayout once the arrow's rotation ends.
 */
package com.brarevio.sociality.find.widget;

import com.nineoldandroids.animation.Animator;

class ExpandListener extends FindPeopleLayout.BaseAnimatorListener {
  final FindPeopleLayout layout;

  ExpandListener(FindPeopleLayout layout) {
    layout.super();
    this.layout = layout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    layout.expand();
  }
}
