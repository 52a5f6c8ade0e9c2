// Part of the stand-in backend server (tests and the start command only): a small GraphQL
// executor. It parses the operation document the app sends (operations, fragments, inline
// fragments, aliases, arguments with variables) and resolves each selection against Node objects.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class GraphQl {
    private GraphQl() {}

    /** A resolvable object: its GraphQL type name, the interfaces it implements and its fields. */
    static final class Node {
        final String type;
        final Set<String> interfaces;
        final Map<String, Function<Map<String, Object>, Object>> fields = new LinkedHashMap<>();

        Node(String type, String... interfaces) {
            this.type = type;
            this.interfaces = Set.of(interfaces);
        }

        Node put(String name, Object value) {
            fields.put(name, args -> value);
            return this;
        }

        Node lazy(String name, Function<Map<String, Object>, Object> resolver) {
            fields.put(name, resolver);
            return this;
        }

        boolean is(String typeCondition) {
            return typeCondition == null || typeCondition.equals(type) || interfaces.contains(typeCondition);
        }
    }

    // ---- document model ----
    record Field(String alias, String name, Map<String, Object> args, List<Object> selections) {}
    record Spread(String fragment) {}
    record Inline(String typeCondition, List<Object> selections) {}
    record Fragment(String typeCondition, List<Object> selections) {}
    record Operation(String kind, String name, List<Object> selections) {}
    record Var(String name) {}
    record Document(List<Operation> operations, Map<String, Fragment> fragments) {
        Operation pick(String name) {
            // With a null name the first operation is taken even when the document holds several,
            // where GraphQL execution rejects a missing operation name if there is more than one
            // operation.
            for (Operation op : operations) if (name == null || name.equals(op.name)) return op;
            throw new IllegalArgumentException("Unknown operation " + name);
        }
    }

    // ---- parser ----
    static Document parse(String text) {
        return new Parser(text).document();
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) { this.s = s; }

        Document document() {
            List<Operation> ops = new ArrayList<>();
            Map<String, Fragment> frags = new LinkedHashMap<>();
            while (skip() < s.length()) {
                if (peek('{')) { ops.add(new Operation("query", null, selectionSet())); continue; }
                String keyword = name();
                if (keyword.equals("fragment")) {
                    String fragName = name();
                    expectName("on");
                    frags.put(fragName, new Fragment(name(), selectionSet()));
                } else {
                    String opName = peek('(') || peek('{') ? null : name();
                    if (peek('(')) variableDefinitions();
                    // Directives are parsed here and in selections but always discarded, so @skip
                    // and @include have no effect in this stub, unlike GraphQL, which honours
                    // them.
                    directives();
                    ops.add(new Operation(keyword, opName, selectionSet()));
                }
            }
            return new Document(ops, frags);
        }

        private void variableDefinitions() {
            expect('(');
            while (!peek(')')) {
                expect('$'); name(); expect(':'); type();
                // A default value is parsed and dropped, so a variable absent from the request
                // resolves to null instead of to its declared default as GraphQL requires.
                if (peek('=')) { expect('='); value(); }
            }
            expect(')');
        }

        private void type() {
            if (peek('[')) { expect('['); type(); expect(']'); } else name();
            if (peek('!')) expect('!');
        }

        private void directives() {
            while (peek('@')) { expect('@'); name(); if (peek('(')) arguments(); }
        }

        private List<Object> selectionSet() {
            expect('{');
            List<Object> out = new ArrayList<>();
            while (!peek('}')) {
                if (peek('.')) {
                    expect('.'); expect('.'); expect('.');
                    if (peekName("on")) {
                        name();
                        String cond = name();
                        directives();
                        out.add(new Inline(cond, selectionSet()));
                    } else if (peek('{') || peek('@')) {
                        directives();
                        out.add(new Inline(null, selectionSet()));
                    } else {
                        out.add(new Spread(name()));
                        directives();
                    }
                } else {
                    String first = name();
                    String alias = null, fieldName = first;
                    if (peek(':')) { expect(':'); alias = first; fieldName = name(); }
                    Map<String, Object> args = peek('(') ? arguments() : Map.of();
                    directives();
                    List<Object> sub = peek('{') ? selectionSet() : List.of();
                    out.add(new Field(alias, fieldName, args, sub));
                }
            }
            expect('}');
            return out;
        }

        private Map<String, Object> arguments() {
            expect('(');
            Map<String, Object> args = new LinkedHashMap<>();
            while (!peek(')')) { String n = name(); expect(':'); args.put(n, value()); }
            expect(')');
            return args;
        }

        private Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '$') { i++; return new Var(name()); }
            if (c == '"') return string();
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                while (!peek(']')) list.add(value());
                expect(']');
                return list;
            }
            if (c == '{') {
                i++;
                Map<String, Object> obj = new LinkedHashMap<>();
                while (!peek('}')) { String n = name(); expect(':'); obj.put(n, value()); }
                expect('}');
                return obj;
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = i++;
                while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) i++;
                String num = s.substring(start, i);
                return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            }
            String word = name();
            return switch (word) {
                case "true" -> Boolean.TRUE;
                case "false" -> Boolean.FALSE;
                case "null" -> null;
                default -> word; // enum value
            };
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    // Only n, t and u escapes are translated; any other escaped character is
                    // appended as itself, so \b, \f and \r give the letters b, f and r rather than
                    // the control characters GraphQL defines.
                    switch (e) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        default -> b.append(e);
                    }
                } else b.append(c);
            }
            i++;
            return b.toString();
        }

        private int skip() {
            while (i < s.length()) {
                char c = s.charAt(i);
                if (c == '#') { while (i < s.length() && s.charAt(i) != '\n') i++; }
                else if (Character.isWhitespace(c) || c == ',') i++;
                else break;
            }
            return i;
        }

        private boolean peek(char c) { return skip() < s.length() && s.charAt(i) == c; }

        private boolean peekName(String word) {
            skip();
            int end = i;
            while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) || s.charAt(end) == '_')) end++;
            return s.substring(i, end).equals(word);
        }

        private void expect(char c) {
            if (!peek(c)) throw new IllegalArgumentException("Expected '" + c + "' at " + i);
            i++;
        }

        private void expectName(String word) {
            if (!name().equals(word)) throw new IllegalArgumentException("Expected " + word + " at " + i);
        }

        private String name() {
            skip();
            int start = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
            if (start == i) throw new IllegalArgumentException("Expected a name at " + i);
            return s.substring(start, i);
        }
    }

    // ---- executor ----
    static Map<String, Object> execute(Document doc, String operationName, Map<String, Object> variables, Node root) {
        Operation op = doc.pick(operationName);
        return select(root, op.selections, doc, variables);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> select(Node node, List<Object> selections, Document doc, Map<String, Object> vars) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object sel : selections) {
            if (sel instanceof Field f) {
                String key = f.alias != null ? f.alias : f.name;
                Object value;
                // __typename is the only introspection field answered; __schema and __type are not
                // handled here and come back null, unlike a GraphQL server.
                if (f.name.equals("__typename")) {
                    value = node.type;
                } else {
                    // A field the node does not define gives null in the result, whereas GraphQL
                    // rejects a query selecting a field its type lacks during validation.
                    Function<Map<String, Object>, Object> resolver = node.fields.get(f.name);
                    value = resolver == null ? null : complete(resolver.apply((Map<String, Object>) resolve(f.args, vars)), f.selections, doc, vars);
                }
                merge(out, key, value);
            } else if (sel instanceof Spread sp) {
                Fragment fr = doc.fragments.get(sp.fragment);
                if (fr != null && node.is(fr.typeCondition)) select(node, fr.selections, doc, vars).forEach((k, v) -> merge(out, k, v));
            } else if (sel instanceof Inline in && node.is(in.typeCondition)) {
                select(node, in.selections, doc, vars).forEach((k, v) -> merge(out, k, v));
            }
        }
        return out;
    }

    private static Object complete(Object value, List<Object> selections, Document doc, Map<String, Object> vars) {
        if (value instanceof Node n) return select(n, selections, doc, vars);
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(complete(o, selections, doc, vars));
            return out;
        }
        return value;
    }

    /** Two fragments can select the same field (e.g. showMeta); their sub-selections are merged. */
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> out, String key, Object value) {
        Object old = out.get(key);
        if (old instanceof Map && value instanceof Map) {
            Map<String, Object> target = (Map<String, Object>) old;
            ((Map<String, Object>) value).forEach((k, v) -> merge(target, k, v));
        } else if (old instanceof List<?> a && value instanceof List<?> b && a.size() == b.size()) {
            for (int j = 0; j < a.size(); j++) {
                if (a.get(j) instanceof Map && b.get(j) instanceof Map) {
                    Map<String, Object> target = (Map<String, Object>) a.get(j);
                    ((Map<String, Object>) b.get(j)).forEach((k, v) -> merge(target, k, v));
                }
            }
        } else {
            out.put(key, value);
        }
    }

    private static Object resolve(Object value, Map<String, Object> vars) {
        if (value instanceof Var v) return vars.get(v.name);
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, resolve(v, vars)));
            return out;
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object o : l) out.add(resolve(o, vars));
            return out;
        }
        return value;
    }
}
