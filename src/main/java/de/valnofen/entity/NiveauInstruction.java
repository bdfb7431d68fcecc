/*
 * Adds no members; Individu uses it for both classe and niveauinstruction.
 */
package de.valnofen.entity;

public class NiveauInstruction extends Referential {
}
