package indent;

import java.io.IOException;

/**
 * Appendable wrapper that indents every line written to it by two spaces.
 */
public final class IndentingAppendable implements Appendable {

  /**
   * Receives the two-space prefix and every character written here.
   */
  public final Appendable delegate;

  /**
   * Whether the next character is the first character on the line and must be preceded by the indentation.
   */
  public boolean atLineStart = true;

  public IndentingAppendable(Appendable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Appendable append(char ch) throws IOException {
    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }

    // A newline only arms the indent, so output ending in '\n' never carries trailing spaces.
    atLineStart = (ch == '\n');
    delegate.append(ch);
    return this;
  }

  @Override
  public final Appendable append(CharSequence charSeq) throws IOException {
    // A null sequence writes nothing of its own but still flushes a pending indent.
    if (charSeq == null) {
      charSeq = "";
    }
    return append(charSeq, 0, charSeq.length());
  }

  @Override
  public final Appendable append(CharSequence charSeq, int start, int end) throws IOException {
    if (charSeq == null) {
      charSeq = "";
    }

    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }

    int lineStart = start;
    for (int i = start; i < end - 1; i++) {
      if (charSeq.charAt(i) == '\n') {
        delegate.append(charSeq, lineStart, i + 1);
        delegate.append("  ");
        lineStart = i + 1;
      }
    }

    // The flag follows the range's last character, so the next append indents only after a
    // newline.
    atLineStart = (end > start && charSeq.charAt(end - 1) == '\n');
    delegate.append(charSeq, lineStart, end);
    return this;
  }
}
