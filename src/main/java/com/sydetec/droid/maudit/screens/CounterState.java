/*
 * Plain mutable holder for three integers (count, limit and offset), each starting at zero; the
 * setters accept any value, and nothing ties the three together.
 */
package com.sydetec.droid.maudit.screens;

class CounterState {
   int count = 0;
   int limit = 0;
   int offset = 0;
   public int getCount() {
      return count;
   }
   public void setCount(int count) {
      this.count = count;
   }
   public int getLimit() {
      return limit;
   }
   public void setLimit(int limit) {
      this.limit = limit;
   }
   public int getOffset() {
      return offset;
   }
   public void setOffset(int offset) {
      this.offset = offset;
   }
}
