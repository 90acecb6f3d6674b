/*
 * Lays out a container's children as a grid of cells bounded by percentage guidelines. Depending
 * on fillByColumns, either the caller sets the column count and the row count follows from the
 * number of cells, or the reverse. buildColumns and buildRows create the Column and Row bounds and
 * the guidelines between them. recalculateGrid sizes the grid from the children, and layoutCells
 * ties each child's four sides to its cell's bounds, using the spacing as margin. The guides go
 * into and come back from the solver along with the container, and each column's type sets how a
 * child sits across its cell.
 */
package unnamed;

import android.support.constraint.solver.LinearSystem;
import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.support.constraint.solver.widgets.ConstraintWidgetContainer;
import android.support.constraint.solver.widgets.Guideline;

import java.util.ArrayList;

public class ConstraintTableLayout extends ConstraintWidgetContainer {
   /**
    * When true, the caller sets the column count and rows are derived from the cell count; when
    * false, rows are set and columns are derived.
    */
   private boolean fillByColumns = true;
   private int columns = 0;
   private int rows = 0;
   /**
    * Margin applied on all four sides of every child inside its cell.
    */
   private int spacing = 8;
   /**
    * Column and row bounds, rebuilt by buildColumns and buildRows; layoutCells indexes them by a
    * child's cell position.
    */
   private ArrayList<ConstraintTableLayout.Column> columnList = new ArrayList();
   private ArrayList<ConstraintTableLayout.Row> rowList = new ArrayList();
   /**
    * Guides between neighbouring columns and between neighbouring rows: n columns give n - 1
    * vertical guides, and recalculateGrid uses that count to tell whether the grid is already
    * built.
    */
   private ArrayList<Guideline> verticalGuides = new ArrayList();
   private ArrayList<Guideline> horizontalGuides = new ArrayList();
   /**
    * Cell type that stretches the child across its column; callers reach it by passing 3 or 'F' in
    * setPattern.
    */
   private static final int FILL = 3;
   public static final int CENTER = 0;
   public static final int LEFT = 1;
   public static final int RIGHT = 2;
   /**
    * Solver saved by setDebugSolverName so that guides created later can be named too.
    */
   private LinearSystem rootLayout = null;

   public ConstraintTableLayout() {
   }

   public ConstraintTableLayout(int x, int y) {
      super(x, y);
   }

   public ConstraintTableLayout(int x, int y, int width, int height) {
      super(x, y, width, height);
   }

   public int getRows() {
      return this.rows;
   }

   public int getColumns() {
      return this.columns;
   }

   public int getSpacing() {
      return this.spacing;
   }

   /**
    * Builds one letter per column, in column order; a column whose type is none of the four adds
    * no letter, so the string can be shorter than the column count.
    */
   public String getPattern() {
      String pattern = "";
      int i = 0;

      for(int size = this.columnList.size(); i < size; ++i) {
         ConstraintTableLayout.Column column = this.columnList.get(i);
         String next;
         if (column.type == LEFT) {
            next = pattern + "L";
         } else if (column.type == CENTER) {
            next = pattern + "C";
         } else if (column.type == FILL) {
            next = pattern + "F";
         } else {
            next = pattern;
            if (column.type == RIGHT) {
               next = pattern + "R";
            }
         }

         pattern = next;
      }

      return pattern;
   }

   /**
    * Unlike getPattern, this shows an unknown type as '!'; an index outside the column list throws
    * IndexOutOfBoundsException.
    */
   public String getCellCode(int index) {
      ConstraintTableLayout.Column column = this.columnList.get(index);
      String code;
      if (column.type == LEFT) {
         code = "L";
      } else if (column.type == CENTER) {
         code = "C";
      } else if (column.type == FILL) {
         code = "F";
      } else if (column.type == RIGHT) {
         code = "R";
      } else {
         code = "!";
      }

      return code;
   }

   /**
    * Ignored when rows drive the grid or the count is unchanged; otherwise rebuilds the columns
    * and then regrids, which also rebuilds the rows.
    */
   public void setColumns(int columns) {
      if (this.fillByColumns && this.columns != columns) {
         this.columns = columns;
         this.buildColumns();
         this.recalculateGrid();
      }

   }

   /**
    * Mirror of setColumns: it only takes effect when fillByColumns is false.
    */
   public void setRows(int rows) {
      if (!this.fillByColumns && this.rows != rows) {
         this.rows = rows;
         this.buildRows();
         this.recalculateGrid();
      }

   }

   public boolean isFillByColumns() {
      return this.fillByColumns;
   }

   /**
    * Only stores the flag; nothing is rebuilt until recalculateGrid next runs.
    */
   public void setFillByColumns(boolean fillByColumns) {
      this.fillByColumns = fillByColumns;
   }

   /**
    * Values of 1 or less, including zero and negatives, are ignored and the previous spacing is
    * kept.
    */
   public void setSpacing(int spacing) {
      if (spacing > 1) {
         this.spacing = spacing;
      }

   }

   /**
    * Indexes past the last column are silently ignored, while a negative index throws; a valid
    * change re-links every child, not just that column's.
    */
   public void setCellType(int index, int type) {
      if (index < this.columnList.size()) {
         this.columnList.get(index).type = type;
         this.layoutCells();
      }

   }

   // Cycles center -> right -> left -> center; fill stays as it is.
   public void cycleCellType(int index) {
      ConstraintTableLayout.Column column = this.columnList.get(index);
      switch(column.type) {
      case CENTER:
         column.type = RIGHT;
         break;
      case LEFT:
         column.type = CENTER;
         break;
      case RIGHT:
         column.type = LEFT;
      }

      this.layoutCells();
   }

   // One character per column: 'L' left, 'C' center, 'F' fill, 'R' right; anything else is center.
   public void setPattern(String pattern) {
      int length = pattern.length();

      for(int i = 0; i < length; ++i) {
         char code = pattern.charAt(i);
         if (code == 'L') {
            this.setCellType(i, LEFT);
         } else if (code == 'C') {
            this.setCellType(i, CENTER);
         } else if (code == 'F') {
            this.setCellType(i, FILL);
         } else if (code == 'R') {
            this.setCellType(i, RIGHT);
         } else {
            this.setCellType(i, CENTER);
         }
      }

   }

   @Override
   public ArrayList<Guideline> getVerticalGuidelines() {
      return this.verticalGuides;
   }

   @Override
   public ArrayList<Guideline> getHorizontalGuidelines() {
      return this.horizontalGuides;
   }

   @Override
   public void updateFromSolver(LinearSystem system) {
      super.updateFromSolver(system);
      // With no children, nothing beyond the container itself is read back.
      int childCount = this.mChildren.size();
      if (childCount != 0) {
         // Regrid first so that the guides read back match the current cell count.
         this.recalculateGrid();
         // Guides and children are read back only from the container's own system; any other
         // system updates only the container.
         if (system == this.mSystem) {
            int guideCount = this.verticalGuides.size();

            int i;
            Guideline guide;
            boolean wrapContent;
            for(i = 0; i < guideCount; ++i) {
               guide = this.verticalGuides.get(i);
               // A guide is relaxed when the table wraps content in that guide's direction:
               // vertical guides follow the horizontal behaviour and horizontal guides the
               // vertical one.
               if (this.getHorizontalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT) {
                  wrapContent = true;
               } else {
                  wrapContent = false;
               }

               guide.setPositionRelaxed(wrapContent);
               guide.updateFromSolver(system);
            }

            guideCount = this.horizontalGuides.size();

            for(i = 0; i < guideCount; ++i) {
               guide = this.horizontalGuides.get(i);
               guide.setPositionRelaxed(this.getVerticalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT);
               guide.updateFromSolver(system);
            }

            for(i = 0; i < childCount; ++i) {
               this.mChildren.get(i).updateFromSolver(system);
            }

         }
      }
   }

   /**
    * Counts cells, derives the free dimension by ceiling division, rebuilds it only when something
    * changed, then re-links all children.
    */
   public void recalculateGrid() {
      int cellCount = this.mChildren.size();
      int count = 0;

      int i;
      for(i = 0; i < cellCount; ++i) {
         // Skips count as empty cells, matching how layoutCells advances its cell index.
         count += this.mChildren.get(i).getContainerItemSkip();
      }

      // One cell per child plus the extra cells each child reports.
      cellCount += count;
      if (this.fillByColumns) {
         if (this.columns == 0) {
            // A zero column count becomes one; setColumns itself recurses into recalculateGrid
            // once before this call continues.
            this.setColumns(1);
         }

         // Ceiling of cellCount / columns: 7 cells over 3 columns gives 2, and because 3 * 2 < 7
         // this rises to 3 rows.
         count = cellCount / this.columns;
         i = count;
         if (this.columns * count < cellCount) {
            i = count + 1;
         }

         // Same row count and the column guides already built means the grid is unchanged, so
         // children keep their existing links.
         if (this.rows == i && this.verticalGuides.size() == this.columns - 1) {
            return;
         }

         this.rows = i;
         this.buildRows();
      } else {
         if (this.rows == 0) {
            this.setRows(1);
         }

         // Same ceiling division with rows fixed: 5 cells over 2 rows gives 3 columns.
         count = cellCount / this.rows;
         i = count;
         if (this.rows * count < cellCount) {
            i = count + 1;
         }

         if (this.columns == i && this.horizontalGuides.size() == this.rows - 1) {
            return;
         }

         this.columns = i;
         this.buildColumns();
      }

      this.layoutCells();
   }

   @Override
   public void setDebugSolverName(LinearSystem system, String name) {
      this.rootLayout = system;
      super.setDebugSolverName(system, name);
      this.nameGuides();
   }

   /**
    * Names each guide after the table as VG0, VG1 and so on, or HG0 and so on; it does nothing
    * until setDebugSolverName has supplied a solver.
    */
   private void nameGuides() {
      if (this.rootLayout != null) {
         int count = this.verticalGuides.size();

         int i;
         for(i = 0; i < count; ++i) {
            this.verticalGuides.get(i).setDebugSolverName(this.rootLayout, this.getDebugName() + ".VG" + i);
         }

         count = this.horizontalGuides.size();

         for(i = 0; i < count; ++i) {
            this.horizontalGuides.get(i).setDebugSolverName(this.rootLayout, this.getDebugName() + ".HG" + i);
         }

      }
   }

   // Each column ends at a vertical guide placed at an even percentage; the last one ends at the layout itself.
   private void buildColumns() {
      this.columnList.clear();
      this.verticalGuides.clear();
      // Example with 3 columns: step is 33.33, the guides sit at 33 and 66 because the percent is
      // truncated, and the third column ends at the layout.
      float step = 100.0F / (float)this.columns;
      float percent = step;
      ConstraintWidget previous = this;

      for(int i = 0; i < this.columns; ++i) {
         ConstraintTableLayout.Column column = new ConstraintTableLayout.Column();
         // The first column starts at the layout; each later one starts at the previous column's
         // guide.
         column.startAnchor = previous;
         if (i < this.columns - 1) {
            Guideline guide = new Guideline();
            // Orientation 1 for these vertical guides; buildRows uses 0 for its horizontal ones.
            guide.setOrientation(1);
            guide.setParent(this);
            guide.setGuidePercent((int)percent);
            percent += step;
            column.endAnchor = guide;
            this.verticalGuides.add(guide);
         } else {
            column.endAnchor = this;
         }

         previous = column.endAnchor;
         this.columnList.add(column);
      }

      // Fresh guides need names if a solver is already set.
      this.nameGuides();
   }

   // Each row ends at a horizontal guide placed at an even percentage; the last one ends at the layout itself.
   private void buildRows() {
      this.rowList.clear();
      this.horizontalGuides.clear();
      float step = 100.0F / (float)this.rows;
      float percent = step;
      ConstraintWidget previous = this;

      for(int i = 0; i < this.rows; ++i) {
         ConstraintTableLayout.Row row = new ConstraintTableLayout.Row();
         row.startAnchor = previous;
         if (i < this.rows - 1) {
            Guideline guide = new Guideline();
            guide.setOrientation(0);
            guide.setParent(this);
            // With 4 rows, the guides sit at 25, 50 and 75.
            guide.setGuidePercent((int)percent);
            percent += step;
            row.endAnchor = guide;
            this.horizontalGuides.add(guide);
         } else {
            row.endAnchor = this;
         }

         previous = row.endAnchor;
         this.rowList.add(row);
      }

      this.nameGuides();
   }

   /**
    * Walks the children in order with a running cell index: a child's skip advances the index
    * before it is placed, and each placement advances it by one. Example with 3 columns: a child
    * at cell 4 lands in column 1, row 1, and a child with skip 2 at cell 0 lands in column 2, row
    * 0.
    */
   private void layoutCells() {
      int childCount = this.mChildren.size();
      int cell = 0;

      for(int i = 0; i < childCount; ++i) {
         ConstraintWidget child = this.mChildren.get(i);
         cell += child.getContainerItemSkip();
         int columnIndex = cell % this.columns;
         // rowList must hold enough rows for the highest cell index, which recalculateGrid sizes
         // from the same skip-inclusive count.
         int rowIndex = cell / this.columns;
         ConstraintTableLayout.Row row = this.rowList.get(rowIndex);
         ConstraintTableLayout.Column column = this.columnList.get(columnIndex);
         ConstraintWidget columnStart = column.startAnchor;
         ConstraintWidget columnEnd = column.endAnchor;
         ConstraintWidget rowStart = row.startAnchor;
         ConstraintWidget rowEnd = row.endAnchor;
         child.getAnchor(ConstraintAnchor.Type.LEFT).connect(columnStart.getAnchor(ConstraintAnchor.Type.LEFT), this.spacing);
         // Inner columns end at their guide's LEFT anchor; the last column ends at the layout's
         // RIGHT anchor instead.
         if (columnEnd instanceof Guideline) {
            child.getAnchor(ConstraintAnchor.Type.RIGHT).connect(columnEnd.getAnchor(ConstraintAnchor.Type.LEFT), this.spacing);
         } else {
            child.getAnchor(ConstraintAnchor.Type.RIGHT).connect(columnEnd.getAnchor(ConstraintAnchor.Type.RIGHT), this.spacing);
         }

         // Bias places a child that is narrower than its cell: 0 hugs the left, 1 the right and
         // 0.5 centers. FILL instead stretches the child between both anchors and leaves the bias
         // as it was.
         switch(column.type) {
         case CENTER:
            child.setHorizontalBiasPercent(0.5F);
            break;
         case LEFT:
            child.setHorizontalBiasPercent(0.0F);
            break;
         case RIGHT:
            child.setHorizontalBiasPercent(1.0F);
            break;
         case FILL:
            child.setHorizontalDimensionBehaviour(DimensionBehaviour.MATCH_CONSTRAINT);
         }

         // Rows have no alignment type, so vertical placement comes from the anchors alone.
         child.getAnchor(ConstraintAnchor.Type.TOP).connect(rowStart.getAnchor(ConstraintAnchor.Type.TOP), this.spacing);
         if (rowEnd instanceof Guideline) {
            child.getAnchor(ConstraintAnchor.Type.BOTTOM).connect(rowEnd.getAnchor(ConstraintAnchor.Type.TOP), this.spacing);
         } else {
            child.getAnchor(ConstraintAnchor.Type.BOTTOM).connect(rowEnd.getAnchor(ConstraintAnchor.Type.BOTTOM), this.spacing);
         }

         ++cell;
      }

   }

   @Override
   public void addToSolver(LinearSystem system) {
      super.addToSolver(system);
      // Guides are added only to the container's own system, after the container's own variables.
      if (system == this.mSystem) {
         int count = this.verticalGuides.size();

         int i;
         for(i = 0; i < count; ++i) {
            this.verticalGuides.get(i).addToSolver(system);
         }

         count = this.horizontalGuides.size();

         for(i = 0; i < count; ++i) {
            this.horizontalGuides.get(i).addToSolver(system);
         }

      }
   }

   /**
    * Turns each guide's solved position back into its setting as a fraction of the layout's width
    * or height; for example, x 150 in a width of 600 gives 0.25.
    */
   public void updateGuides() {
      int count = this.verticalGuides.size();

      int i;
      for(i = 0; i < count; ++i) {
         this.verticalGuides.get(i).setGuidePercent(this.verticalGuides.get(i).getX() / (float)this.getWidth());
      }

      count = this.horizontalGuides.size();

      for(i = 0; i < count; ++i) {
         this.horizontalGuides.get(i).setGuidePercent(this.horizontalGuides.get(i).getY() / (float)this.getHeight());
      }

   }

   @Override
   public String getType() {
      return "ConstraintTableLayout";
   }

   @Override
   public boolean handlesInternalConstraints() {
      return true;
   }

   class Column {
      /**
       * New columns start out left-aligned.
       */
      int type = LEFT;
      int index;
      ConstraintWidget startAnchor;
      ConstraintWidget endAnchor;
   }

   class Row {
      int type;
      ConstraintWidget startAnchor;
      ConstraintWidget endAnchor;
   }
}
