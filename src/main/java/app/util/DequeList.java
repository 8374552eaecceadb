/*
 * Implements index removal and size for a ring-buffer deque, working on the elements array, head
 * and size of the RingDeque this object must be. Removing at either end clears one slot and then
 * advances head or shrinks size. Removing in the middle shifts the shorter side of the ring by one
 * slot, including when that side wraps past the array end.
 */
package app.util;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

import bounds.IndexChecks;

public abstract class DequeList extends AbstractList implements List {
   public final Object remove(int index){
      RingDeque ringDeque = (RingDeque)this;
      IndexChecks.checkElementIndex(index, ringDeque.size);
      Object element;
      // The last-index test comes before the index-0 test, so a one-element deque is emptied
      // through this branch.
      if(index == CommonUtils.lastIndex(ringDeque)) {
         if(ringDeque.isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
         }

         int slot;

         slot = ringDeque.wrapIndex(CommonUtils.lastIndex(ringDeque)+ringDeque.head);
         element = ringDeque.elements[slot];
         ringDeque.elements[slot] = null;
         ringDeque.size--;
      } else if(index == 0) {
         if(ringDeque.isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
         }

         element = ringDeque.elements[ringDeque.head];
         ringDeque.elements[ringDeque.head] = null;
         ringDeque.head = ringDeque.nextIndex(ringDeque.head);
         ringDeque.size--;
      } else {
         int slot = ringDeque.wrapIndex(ringDeque.head+index);
         element = ringDeque.elements[slot];
         int head;
         // Shift the shorter side of the ring over the removed slot
         if(index < ringDeque.size>>1) {
            head = ringDeque.head;
            if(slot >= head) {
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, head+1, head, slot);
            } else {
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, 1, 0, slot);
               ringDeque.elements[0] = ringDeque.elements[ringDeque.elements.length-1];
               head = ringDeque.head;
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, head+1, head, ringDeque.elements.length-1);
            }

            ringDeque.elements[ringDeque.head] = null;
            ringDeque.head = ringDeque.nextIndex(ringDeque.head);
         } else {
            head = ringDeque.head;
            int tailSlot = ringDeque.wrapIndex(CommonUtils.lastIndex(ringDeque)+head);
            if(slot <= tailSlot) {
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, slot, slot+1, tailSlot+1);
            } else {
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, slot, slot+1, ringDeque.elements.length);
               ringDeque.elements[ringDeque.elements.length-1] = ringDeque.elements[0];
               ArrayCopyKt.arrayCopy(ringDeque.elements, ringDeque.elements, 0, 1, tailSlot+1);
            }

            ringDeque.elements[tailSlot] = null;
         }

         ringDeque.size--;
      }

      return element;
   }

   public final int size() {
      return ((RingDeque)this).size;
   }
}
