/*
 * Builds the complete text of a software licence agreement as a single String in one static call,
 * with no input and no state. The text is a preamble, two capital-letter notices, numbered
 * sections 1 to 10, and subsections under sections 6 and 7, appended in that order. Paragraphs are
 * separated by newline characters, and subsections begin after a newline and a tab. Paired "~"
 * characters enclose section titles, the capital-letter notices and quoted defined terms. Paired
 * "^" characters enclose some subsection titles. The markers stay in the returned text for
 * whatever displays it.
 */
package utils;

public class EndUserLicenseAgreementString {
	
	/**
	 * Private and empty, so the class is never instantiated; the text is reached only through the
	 * static getString.
	 */
	private EndUserLicenseAgreementString()
	{
		
	}
	
	
	/**
	 * Each call rebuilds the whole text by repeated concatenation and returns a new String;
	 * nothing is cached, so a caller needing it often can keep the result.
	 */
	public static String getString()
	{
		// Starts empty so that every later piece can be appended with +=.
		String lEULAString = new String("");
		// Because each char literal '"' follows a String operand, it is appended as a double-quote
		// character rather than added as a number. The defined term therefore reads ~"Agreement"~,
		// with the quotes inside the markers.
		lEULAString += "\n\nThe terms of this End User Software License Agreement" +
		" (this " + "~" + '"' + "Agreement" + '"' + "~" + ") shall apply to any software this Agreement is attached to (the "
		+ "~" + '"' + "Basic Software" + '"' + "~" + "), and unless expressly stated " +
		"otherwise by Examplesoft - to any of Examplesoft's enhancements, upgrades, update of the Software" +
		" if such were lawfully provided to you for your use (collectively with the Basic Software, the " + "~" 
		+ '"' + "Software" + '"' + "~" + ").";
		
		// The newline here plus the newline that opens the next piece leave a blank line after the
		// preamble.
		lEULAString += "\n";
		// Each notice ends with a newline and the next starts with one, so a blank line separates
		// the two notices.
		lEULAString += "\n" + "~" + "YOU ARE ADVISED TO CAREFULLY READ THE " +
				"FOLLOWING TERMS AND CONDITIONS.  YOU AGREE THAT USING THE PRODUCT IN ANY WAY, CONSTITUTES AN " +
						"AGREEMENT BY YOU TO BE BOUND BY ALL OF THE TERMS AND CONDITIONS OF THIS AGREEMENT." + "~" + "\n";
		lEULAString += "\n" + "~" + "IF YOU DO NOT AGREE WITH ANY OF THE TERMS" +
		" OF THIS AGREEMENT, YOU ARE REQUIRED TO REFRAIN FROM USING THE SOFTWARE AND " +
		"DELETE ALL COPIES OF THE SOFTWARE." + "~" + "\n";
		
		// The "~" pair closes right after the title's colon, so the section body falls outside the
		// markers. The single trailing newline puts section 2 on the next line with no blank line
		// between them.
		lEULAString += "\n" + "~" + "1. License to Software:" + "~" +
		"  Examplesoft hereby grants you and you hereby agree to accept a personal," +
		" non-exclusive, non-sublicensable, non-transferable limited license right to use the Software in" +
		" accordance with its intended use. As such you are not allowed to copy the Software in any way." +
		"  You acknowledge and understand that unauthorized use of the Software is a violation of" +
		" copyright and other laws of Israel, the United States and other countries and international" +
		" conventions and treaties.  You have no right to receive, use or examine any source code or" +
		" design documentation relating to the Software." + "\n";
		
		// The deep indentation of the continuation lines does not reach the text; only the
		// literals do. "Hazardous Environment Claims" is marked as a quoted defined term in the
		// same way as the other defined terms.
		lEULAString += "~" + "2. License Does not Cover Use in Hazardous Environments:" + "~" +
		" The Software is not designed for use in environments in which" +
				" the interrupted operation of the Software, for any reason, may result, directly or indirectly" +
						" in death, personal injury, environmental or significant property damage, including, but not" +
								" limited to, critical care, aviation, nuclear installations, life support environments," +
										" weapon installations, and the like. You agree not to use the Software in such environments and" +
												" agree that Examplesoft and its licensors disclaim any and all related liability that may result" +
														" from your use of the Software in violation of the aforesaid. If you decide to use the Software" +
																" in such hazardous environments you agree to fully indemnify, defend and hold harmless" +
																		" Examplesoft its licensors, authorized resellers, and their affiliates from and against (i) any" +
																				" and all claims, demands, expenses, actions, litigation, suits, proceedings and the like" +
																						" arising out of or related to such use (" + "~" + '"' + "Hazardous Environment Claims" + '"' +
																						"~" + "), and (ii) any and all liens, liabilities, awards, judgments, damages, costs, expenses" +
																						" (including reasonable attorney's fees and other legal costs) and the like arising out of" +
																						" or related to any Hazardous Environment Claims.\n";
		
		// Follows the same pattern as sections 1 and 2: marked title, body, then one trailing
		// newline.
		lEULAString += "~" + "3. Ownership:" + "~" +
		" All right, title, and interest in and to the Software and any copyrights, patents, trademarks," +
		" trade secrets and other intellectual property rights embodied in or associated with the" +
		" Software shall remain with Examplesoft and its licensors.  Except for the limited license" +
		" provided in this Agreement, you acquire no title, right or interest in the" +
		" Software. The license granted herein does not constitute a sale of the Software to you.\n";
		
		// Each fragment after the first begins with a space, so words stay separated when the
		// literals are joined; dropping one would fuse two words.
		lEULAString += "~" + "4. Restrictions:" + "~" +
		" You acknowledge that the source code of the Software, and the underlying ideas or" +
				" concepts of the Software, are valuable intellectual property of Examplesoft and you agree" +
						" not to (or permit others to) decipher, reverse translate, decompile, disassemble or" +
								" otherwise reverse engineer or attempt to reconstruct or discover any source code or" +
										" underlying ideas or algorithms or file formats or programming or interoperability interfaces" +
												" of the Software by any means whatsoever.  You agree not to develop methods to enable" +
														" unauthorized parties to use the Software. You will not (and will not allow any third" +
																" party to) incorporate any portion of Software into any other software or create a" +
																		" derivative work of any portion of the Software.  In addition, you acknowledge that the" +
																				" Software is not designed, licensed or intended for use in the design, construction, operation" +
																						" or maintenance of any nuclear facility.\n";
		
		// Ends with one newline, so section 6 starts on the next line.
		lEULAString += "~" + "5. No Maintenance and Support:" + "~" + 
		" Except to the extent required under applicable laws, you understand and agree that this" +
		" Agreement does not impose any obligation on Examplesoft or its authorized resellers and agents" +
		" to support and/or maintain the Software and does not provide you with any right to receive" +
		" from Examplesoft any upgrades, updates, error-fixes or new versions of the Software.\n";
		
		// Section 6 contributes only its title; the "\n\t" after the closing marker starts
		// subsection 6.1 on a new line after a tab.
		lEULAString += "~" + "6. No Warranty, Remedy and Warranty Disclaimers:" + "~" + "\n\t";
		
		// "AS IS" gets plain double quotes without "~" markers, unlike the defined terms; the
		// trailing "\n\t" indents 6.2.
		lEULAString += "6.1. THE SOFTWARE IS PROVIDED TO YOU " + '"' + "AS IS" + '"' + " WITHOUT WARRANTY OF ANY KIND, EITHER EXPRESSED OR IMPLIED.  EXAMPLESOFT DISCLAIMS ANY WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, AND NON-INFRINGEMENT. SOME STATES OR OTHER JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF IMPLIED WARRANTIES OR LIMITATIONS ON HOW LONG AN IMPLIED WARRANTY SHALL LAST AND THEREFORE THE ABOVE LIMITATIONS MAY ONLY APPLY TO YOU TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW.\n\t";
		
		// Its trailing "\n\t" puts 6.3 on a tab-indented line.
		lEULAString += "6.2. EXAMPLESOFT DOES NOT WARRANT THAT THE SOFTWARE WILL MEET YOUR REQUIREMENTS" +
		" OR THAT ITS OPERATION WILL BE UNINTERRUPTED OR ERROR FREE.\n\t";
		
		lEULAString += "^" + "6.3. Exclusions " + "^" + 
		"Although no warranty is made under this Agreement," +
				". to the extent any warranty is applied due to the applicable law, the warranties and remedies" +
				" shall be void as to any Software which was damaged or rendered unserviceable by one or more of" +
						" the following: (1)\u00a0improper or inadequate use or maintenance contrary to guidelines set forth" +
								" in the documentation provided to you with the Software " + "~" + "(" + '"' + "Documentation" + '"' + ")" + "~" +
								", (2)\u00a0modifications, alterations or service to the" +
										" Software by personnel not certified by Examplesoft or Examplesoft\u2019s authorized agents to perform" +
												" such acts, or other unauthorized repair, installation or opening, (3)\u00a0misuse, abuse, accident, electrical" +
														" irregu\u00adlarity, theft, vandalism, fire, water or other peril or other causes beyond Examplesoft's" +
																" control, (4)\u00a0damage caused by containment and/or operation outside the environmental" +
																		" specifications in the Documentation, (5)\u00a0alteration or installation of the software to" +
																				" other systems, equipment or devices (other than those specifically approved by Examplesoft).\n\n";
		
		// Here "\n\t" sits inside the "~" pair, so the newline and tab fall within the marked
		// title. In section 6 the same characters follow the closing marker.
		lEULAString += "~" + "7. Limitation of Liability." + "\n\t" + "~";
		
		// The colon comes after the closing "^", so only the subsection title is marked.
		lEULAString += "^" + "7.1 NO INDIRECT DAMAGES" + "^" +
		": IN NO EVENT WILL EXAMPLESOFT AND/OR ITS LICENSORS AND/OR AUTHORIZED RESELLERS BE LIABLE TO YOU OR" +
				" ANY THIRD PARTY FOR ANY INDIRECT, SPECIAL, INCIDENTAL, OR CONSEQUENTIAL DAMAGES INCLUDING LOST " +
						"PROFITS OR LOSS OF OR CORRUPTION OF DATA, OR FOR COST OF PROCUREMENT OF SUBSTITUTE GOODS OR " +
								"TECHNOLOGY, IRRESPECTIVE OF WHETHER EXAMPLESOFT HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.\n\t";
		
		lEULAString += "^" + "7.2.EXAMPLESOFT'S MAXIMUM LIABILITY" + "^" + 
		": EXAMPLESOFT\u2019S AND/OR ITS AUTHORIZED RESELLERS' MAXIMUM LIABILITY FOR LOSSES, DAMAGES COSTS AND" +
				" EXPENSES RELATING TO THE SOFTWARE SHALL BE LIMITED TO THE LOWER OF : (1) THE PAYMENT ACTUALLY" +
						" PAID BY YOU FOR THE PARTICULAR SOFTWARE IN QUESTION DURING THE 12 MONTHS PRECEDING THE DATE" +
								" THE CAUSE OF ACTION AROSE (2) THE SUM OF US$1.  THE FOREGOING LIMITATIONS SHALL APPLY" +
										" NOTWITHSTANDING ANY FAILURE OF ESSENTIAL PURPOSE OF ANY LIMITED REMEDY AND ARE FUNDAMENTAL" +
												" ELEMENTS OF THE BARGAIN BETWEEN EXAMPLESOFT AND YOU.\n\t";
		
		// Has no marked title, and its single trailing newline ends section 7 without a blank
		// line.
		lEULAString += "7.3. THIS SECTION GIVES YOU SPECIFIC LEGAL RIGHTS. SOME STATES OR" +
		" OTHER JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF CERTAIN TYPES OF LOSSES OR LIABILITY" +
				" LIMITATION AND THEREFORE THE ABOVE LIMITATIONS MAY ONLY APPLY TO YOU TO THE MAXIMUM" +
						" EXTENT PERMITTED BY APPLICABLE LAW.\n";
		
		// Same layout as the earlier top-level sections: marked title, body, one newline.
		lEULAString += "~" + "8. Termination:" + "~" + 
		" Examplesoft may terminate this Agreement upon any breach of this Agreement by you.\n";
		
		// Ends with one newline before the final section.
		lEULAString += "~" + "9. Export Control:" + "~" + 
		" The Software is subject to export control laws of the State of Israel and the United States and may be" +
				" subject to additional export control laws applicable to you or in your jurisdiction. You agree that you" +
						" will not ship, transfer, or export the Software into any country, or make available or use the Software" +
								" in any manner, which is prohibited by law.\n";
		
		// As the last section, it has no trailing newline, so the returned text ends with its
		// final sentence.
		lEULAString += "~" + "10. Miscellaneous:" + "~" + 
		" You may not assign your rights or obligations under this Agreement without the prior" +
				" written consent of Examplesoft. Examplesoft shall have the right to assign all of its rights" +
						" and obligations under this Agreement to any third party without the need for any consent on" +
								" your part. If any provision of this Agreement is held to be invalid or unenforceable by a court" +
										" of competent jurisdiction, that provision of the Agreement will be enforced to the maximum extent" +
												" permissible so as to effect the intent of the Agreement, and the remainder of the provisions of" +
														" this Agreement shall remain in full force and effect.  The laws of the State of Israel shall" +
																" govern all issues arising under or relating to this Agreement, without giving effect to the" +
																		" conflict of laws principles thereof. All disputes arising under or relating to this Agreement" +
																				" shall be resolved exclusively in the appropriate court sitting in Tel Aviv, Israel. This" +
																						" Agreement will not be governed by the United Nations Convention on Contracts for the" +
																								" International Sales of Goods, the application of which is expressly excluded. This" +
																										" Agreement sets forth the entire understanding and agreement between you and Examplesoft and may" +
																										" be amended only in writing signed by both parties.";	
		
		// The same text comes back on every call, since nothing here depends on arguments or
		// fields.
		return lEULAString;
	}
}
