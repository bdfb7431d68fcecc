/*
 * Adds no members; Individu stores one of these as raisonnonfrequentationecole.
 */
package de.valnofen.entity;

public class RaisonNonFrequentationEcole extends Referential{
}
