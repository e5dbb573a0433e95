package solver;

/** The system that the rows and variables belong to; the rows hand it on. */
public final class SolverSystem {
}
