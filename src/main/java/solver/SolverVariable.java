/*
 * A solver variable that keeps an id, a type, a value and the list of rows that refer to it. Rows
 * register with addClientRow and leave with removeClientRow. When the variable's value is fixed
 * (updateValue) or it is given by a row (updateFromRow), each registered row is called back and
 * the list is emptied. reset returns an instance to its unused state, and ordering is by solverId.
 */
package solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {

    public int solverType;

    public SolverVariable(int type) {
        solverType = type;
    }

    public int solverId = -1;
    public int heapPosition = -1;
    public int groupId = 0;
    public boolean isConstant = false;
    public float[] strengths = new float[9];
    public float value;
    public float[] tempVector = new float[9];

    public SolverRow[] clientRows = new SolverRow[16];
    public int clientCount = 0;
    public int changeCount = 0;
    public boolean inUse;

    @Override
    public final String toString() {
        return "" + solverId;
    }


    /**
     * Marks the variable constant with value v, passes it to every registered row, then empties
     * the row list.
     */
    public final void updateValue(SolverSystem system, float v) {
        value = v;
        isConstant = true;
        final int rowCount = clientCount;
        heapPosition = -1;
        for (int i = 0; i < rowCount; i++) {
            clientRows[i].updateFromFinalVariable(system, this, false);
        }
        clientCount = 0;
    }


    /**
     * Ignores a row already present. When the array is full it doubles; for example, the 17th row
     * grows it from 16 to 32 slots.
     */
    public final void addClientRow(SolverRow row) {
        int rowCount = clientCount;
        for (int i = 0; i < rowCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientCount >= clientRows.length) {
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientCount] = row;
        clientCount++;
    }

    public final void removeClientRow(SolverRow row) {
        // Shifts later rows down one place to keep their order; an absent row leaves the list
        // unchanged.
        for (int i = 0; i < clientCount; i++) {
            if (clientRows[i] == row) {
                int j = i;
                while (j < clientCount - 1) {
                    clientRows[j] = clientRows[j + 1];
                    j++;
                }
                clientCount--;
                return;
            }
        }
    }


    public final void updateFromRow(SolverSystem system, SolverRow row) {
        int rowCount = clientCount;
        for (int i = 0; i < rowCount; i++) {
            clientRows[i].substituteRow(system, row, false);
        }
        clientCount = 0;
    }

    public final void reset() {
        solverType = UNRESTRICTED;
        groupId = 0;
        solverId = -1;
        heapPosition = -1;
        value = 0;
        isConstant = false;
        int count = clientCount;
        for (int i = 0; i < count; i++) {
            clientRows[i] = null;
        }
        clientCount = 0;
        changeCount = 0;
        inUse = false;
        Arrays.fill(tempVector, 0);
    }

    static final int UNRESTRICTED = 5;

    @Override
    public final int compareTo(Object o) {
        SolverVariable solverVariable = (SolverVariable) o;
        // Orders by ascending solverId, so unassigned variables (id -1) sort before assigned ones.
        return solverId - solverVariable.solverId;
    }
}
